/*
 * Backs the Go board screen by wrapping one game controller and its SGF record and turning their
 * callbacks into LiveData that views observe. Record events arrive through TreeListener and
 * refresh the comment, move text and variation labels. Position events arrive through GameListener
 * and go to onGameUpdate, which plays sounds and updates captures, the ordered child list and
 * whose turn it is. Files, URIs and the clipboard all load into the same record, either directly
 * or through format converters. URI reads run on AsyncTask threads that hand their text back to
 * the main thread for parsing.
 */
package net.calvavio.android.pro.ui.goban;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.board.Board;
import app.board.GameControl;
import app.board.GameListenerAdapter;
import app.board.GameResult;
import app.board.NodeRelations;
import app.board.Position;

import app.board.GameController;
import app.controller.ControllerFactory;

import app.converter.sgf.Converter;
import app.converter.sgf.PmSgfConverter;
import app.converter.sgf.RecordSgfConverter;
import app.converter.ugf.UgfConverter;

import app.coordinates.AlphanumericLabels;
import app.coordinates.AlphanumericWithILabels;
import app.coordinates.CoordinateLabels;
import app.coordinates.HiddenLabels;
import app.coordinates.IrohaLabels;
import app.coordinates.KanjiLabels;
import app.coordinates.SgfLabels;

import app.core.GameNode;
import app.core.GameTree;
import app.core.GameTreeList;
import app.core.NodeChange;
import app.core.NodeEntry;
import app.core.Point2;
import app.core.SgfFileHandler;
import app.core.SgfGame;
import app.core.SgfListenerAdapter;

import exception.FragmentDetachedException;

import app.geo.Viewport;

import app.io.History;
import app.io.UrlFetcher;

import app.parse.LogcatHandler;

import app.storage.GameFileStore;

import app.util.MessageUtil;
import app.util.PreferencesUtil;

import collect.tree.Store;
import collect.tree.UniqueKeyStore;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import net.calvavio.android.R;

import sgf.property.BlackMove;
import sgf.property.BoardAction;
import sgf.property.Property;
import sgf.property.SgfRecordException;
import sgf.property.WhiteMoveProperty;

import sgf.value.Color2;

/**
 * The constructor wires the controller, record and listeners first, then runs loadSettings and
 * reset, so the sound player and the LiveData start values exist before anything else is called.
 */
public class GobanViewModel extends AndroidViewModel {
    private final static String TAG = "net.calvavio.android.pro.ui.goban.n0";

    /**
     * Joins the app-name and version resources with a colon; the constructor and
     * initializeDocument store it as the AP root property of fresh records.
     */
    public String getAppTitle() {
        return getResString(R.string.app_name) + ":" + getResString(R.string.version);
    }

    /**
     * Mirrors the PB and PW game-info properties into the player-name LiveData and rebuilds the
     * title; a null event or any other property name is ignored.
     */
    private class PlayerNameListener implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if (evt == null) return;
            String tag = evt.getPropertyName();
            MutableLiveData live;
            String key;
            if ("PB".equals(tag)) {
                live = getBlackName();
                key = "PB";
            } else if ("PW".equals(tag)) {
                live = getWhiteName();
                key = "PW";
            } else {
                return;
            }
            // The value is read back from the record, not taken from the event, so the LiveData
            // shows what the record holds after the change.
            live.setValue(getGameRecord().getGameInfoValue(key));
            // updateTitle reads both name LiveData, so it has to run after the setValue above.
            updateTitle();
        }
    }

    protected void showError(String message) {
        MessageUtil.showToast(getAppContext(), message);
    }
    protected void showErrorRes(int resId) {
        MessageUtil.showToastResource(getAppContext(), resId);
    }


    /**
     * Structure changes only refresh the variation labels, while a node change also republishes
     * the selected node, its C comment and its move text.
     */
    private class TreeListener extends SgfListenerAdapter {
        @Override
        public void treeStructureChanged(GameNode node) {
            updateVariations(node);
        }

        @Override
        public void nodeChanged(NodeChange event) {
            GameNode node = event.getNode();
            if (node != null) {
                getSelectedNode().setValue(node);
                // A node without a C property gets null here, which updateComment turns into an
                // empty comment.
                updateComment(node.getPropertyByKey("C"));
                updateMoveText(node);
                updateVariations(node);
            }
        }
    }

    /**
     * Position updates go to onGameUpdate, a reset marks a pending reopen, and opening new data
     * first clears all view state through reset.
     */
    private class GameListener extends GameListenerAdapter {
        @Override
        public void onCaptureChanged(int black, int white) {
            // setCoordinates reads boardSize, so the size is stored before the labels are rebuilt
            // below.
            getBoardModel().setZoom(white);
            getBoardSize().setValue(white);
            // The labels count rows from the bottom, so they are made again for the new size.
            setCoordinates(getPreferences().getInt("Coordinates", 0));
        }

        @Override
        public void onReset() {
            // The next position on the main path in onGameUpdate then calls restoreSavedRecord,
            // which shows the RE result and clears this flag.
            pendingReopen = true;
            getLoading().setValue(false);
        }
        @Override
        public void onPosition(Position position) {
            if (position == null) return;
            onGameUpdate(position);
        }

        @Override
        public void onRefresh() {
            // Only logs, because nodeHandler is final and set in the constructor; it can be null
            // here only if createNode returned null.
            if (getNodeHandler() == null) {
                Log.w(TAG, "getNodeHandler() returns null.");
            }
        }

        @Override
        public void beforeOpenNewData() {
            // Clears lastPosition along with the LiveData, so the first position of the new data
            // is not compared with the old game for sounds or captures.
            reset();
        }
    }


    /**
     * Owns the SGF record and game info; every loading path in this class writes into this one
     * record.
     */
    private final GameController gameController;
    private final NodeRelations nodeHandler;

    /**
     * Each LiveData field below is created on first use by its getter, and the rest of the class
     * reaches them only through those getters.
     */
    private MutableLiveData boardSize;
    private MutableLiveData coordinates;
    private MutableLiveData drawMoveNumber;
    private MutableLiveData navigationEnabled;
    private MutableLiveData dirty;
    private MutableLiveData loading;
    private MutableLiveData title;
    private MutableLiveData comment;
    private MutableLiveData hasVariations;
    private MutableLiveData blackTurn;
    private MutableLiveData blackCaptures;
    private MutableLiveData whiteCaptures;
    private MutableLiveData currentNode;
    private MutableLiveData selectedNode;
    private MutableLiveData moveText;
    private MutableLiveData blackName;
    private MutableLiveData whiteName;
    /**
     * Starts sized for a 19-line board; onCaptureChanged changes its zoom later.
     */
    private final Viewport boardModel;
    private final GameListener gameListener;

    /**
     * Collects the record's error messages, one per line; reset empties it and getSgfText returns
     * its text.
     */
    private final StringBuilder sgfBuilder = new StringBuilder();

    /**
     * Reused by updateMoveText, which clears it at the start of each call.
     */
    private final StringBuilder moveBuilder = new StringBuilder();


    /**
     * Set once initializeDocument has run, so later calls do not load the saved record over the
     * current one.
     */
    private boolean fileCreated;

    private final GameFileStore fileStore;

    /**
     * Children of the current position in nodeSorter's order; it starts empty and updateNodeList
     * replaces the whole list rather than changing it.
     */
    private List nodeList = Collections.emptyList();

    /**
     * Read from the Sound preference in loadSettings; playNodeSounds returns at once while this is
     * false.
     */
    private boolean soundEnabled;
    private boolean pendingReopen;
    private SoundEffectPlayer soundPlayer;

    /**
     * Letter-labelled entries for the current node's siblings; updateVariations clears and refills
     * it, and getLabeledMoves returns this same set.
     */
    private final Set labeledMoves = new HashSet<>();

    /**
     * Board from the previous position update, used to spot a one-move step and new captures;
     * reset sets it to null.
     */
    private Board lastPosition;

    private final Store nodeSorter = new UniqueKeyStore();


    /**
     * The AP property is set and the modified flag cleared before TreeListener is added, so the
     * fresh record does not start out modified and the listener does not see that change.
     */
    public GobanViewModel(Application application) {
        super(application);

        ControllerFactory controllerRoot = new ControllerFactory();
        gameController = controllerRoot.createGameController();
        gameController.getTree().setRootProperty("AP", getAppTitle());
        gameController.getTree().setModified(false);
        gameController.getTree().addListener(new TreeListener());
        // The record's errors also go to sgfBuilder, the text of the log that the viewer shows.
        gameController.getTree().setErrorHandler(new LogcatHandler() {
            @Override
            public void logRecord(Level level, String msg, Throwable thrown) {
                super.logRecord(level, msg, thrown);
                sgfBuilder.append(msg != null ? msg : thrown).append('\n');
            }
        });
        // Built from the same record the controller owns.
        nodeHandler = controllerRoot.createNode(getGameRecord());


        boardModel = new Viewport(19);
        gameListener = new GameListener();
        gameController.addListener(gameListener);
        gameController.getGameInfo().addPropertyChangeListener(new PlayerNameListener());
        gameController.attachBoardListener();
        // persistState and initializeDocument save and load this same record.
        fileStore = new GameFileStore(getGameRecord());

        // loadSettings creates the sound player, which onCleared, pauseSound and releaseResources
        // use without a null check.
        loadSettings();
        reset();
    }

    public GameControl getGameTree() {
        return gameController;
    }

    public Viewport getBoardModel() {
        return boardModel;
    }

    /**
     * The record is the controller's tree, so loaders and listeners all act on one object.
     */
    public SgfGame getGameRecord() {
        return gameController.getTree();
    }

    NodeRelations getNodeHandler() {
        return nodeHandler;
    }

    /**
     * Holds a two-element array; in this class the first slot is always empty and the second holds
     * the player line from updateTitle.
     */
    public MutableLiveData getTitle() {
        if (title == null) {
            title = new MutableLiveData();
            title.setValue(new String[]{"", ""});
        }
        return title;
    }

    public MutableLiveData getLoading() {
        if (loading == null) {
            loading = new MutableLiveData();
        }
        return loading;
    }

    /**
     * Holds the GameNode from the last node change seen by TreeListener; reset sets it to null.
     */
    public MutableLiveData getSelectedNode() {
        if (selectedNode == null) {
            selectedNode = new MutableLiveData();
        }
        return selectedNode;
    }
    /**
     * Holds the Position last passed to onGameUpdate, not a GameNode; releaseResources casts it
     * back to Position.
     */
    public MutableLiveData getCurrentNode() {
        if (currentNode == null) {
            currentNode = new MutableLiveData();
        }
        return currentNode;
    }

    /**
     * Has no start value; setCoordinates treats a missing size as 19.
     */
    public MutableLiveData getBoardSize() {
        if (boardSize == null) {
            boardSize = new MutableLiveData();
        }
        return boardSize;
    }
    public MutableLiveData getCoordinates() {
        if (coordinates == null) {
            coordinates = new MutableLiveData();
        }
        return coordinates;
    }

    public MutableLiveData getDrawMoveNumber() {
        if (drawMoveNumber == null) {
            drawMoveNumber = new MutableLiveData();
            drawMoveNumber.setValue(Boolean.FALSE);
        }
        return drawMoveNumber;
    }

    /**
     * A null value counts as false, so that toggle turns numbers on; the new value is also saved
     * under DrawMoveNumber.
     */
    public void toggleDrawMoveNumber() {
        boolean val = getDrawMoveNumber().getValue() != null
                ? (Boolean) getDrawMoveNumber().getValue() : false;
        getDrawMoveNumber().setValue(!val);
        getPreferences().edit()
                .putBoolean("DrawMoveNumber", !val)
                .apply();
    }

    private SharedPreferences getPreferences() {
        return PreferencesUtil.getPreferences(getAppContext());
    }

    public MutableLiveData getNavigationEnabled() {
        if (navigationEnabled == null) {
            navigationEnabled = new MutableLiveData();
            navigationEnabled.setValue(Boolean.FALSE);
        }
        return navigationEnabled;
    }
    public MutableLiveData getBlackTurn() {
        if (blackTurn == null) {
            blackTurn = new MutableLiveData();
            blackTurn.setValue(Boolean.TRUE);
        }
        return blackTurn;
    }

    public MutableLiveData getDirty() {
        if (dirty == null) {
            dirty = new MutableLiveData();
            dirty.setValue(false);
        }
        return dirty;
    }

    public MutableLiveData getMoveText() {
        if (moveText == null) {
            moveText = new MutableLiveData();
            moveText.setValue("");
        }
        return moveText;
    }


    public String getSgfText() {
        return sgfBuilder.toString();
    }

    public MutableLiveData getComment() {
        if (comment == null) {
            comment = new MutableLiveData();
            comment.setValue("");
        }
        return comment;
    }
    public MutableLiveData getHasVariations() {
        if (hasVariations == null) {
            hasVariations = new MutableLiveData();
            hasVariations.setValue(false);
        }
        return hasVariations;
    }

    private MutableLiveData getBlackCaptures() {
        if (blackCaptures == null) {
            blackCaptures = new MutableLiveData();
            blackCaptures.setValue(0);
        }
        return blackCaptures;
    }
    private MutableLiveData getWhiteCaptures() {
        if (whiteCaptures == null) {
            whiteCaptures = new MutableLiveData();
            whiteCaptures.setValue(0);
        }
        return whiteCaptures;
    }

    private MutableLiveData getBlackName() {
        if (blackName == null) {
            blackName = new MutableLiveData();
            blackName.setValue("");
        }
        return blackName;
    }

    private MutableLiveData getWhiteName() {
        if (whiteName == null) {
            whiteName = new MutableLiveData();
            whiteName.setValue("");
        }
        return whiteName;
    }

    /**
     * Example: names "A" and "" give the b resource, "A", " - " and the w resource with nothing
     * after it; only when both names are empty does the title become blank.
     */
    private void updateTitle() {
        String blackName = (String) getBlackName().getValue();
        String whiteName = (String) getWhiteName().getValue();
        if (blackName == null) blackName = "";
        if (whiteName == null) whiteName = "";
        String title;
        if (TextUtils.isEmpty(blackName) && TextUtils.isEmpty(whiteName)) {
            title = "";
        } else {
            title = String.format("%s%s - %s%s",
                    getResString(R.string.b), blackName,
                    getResString(R.string.w), whiteName);
        }
        getTitle().setValue(new String[]{"", title});
    }

    private Application getAppContext() {
        return getApplication();
    }

    /**
     * Labels are built only when the node is the last in its parent with siblings; otherwise the
     * set stays empty and hasVariations becomes false.
     */
    private void updateVariations(GameNode node) {
        labeledMoves.clear();
        Boolean hasVariations = node != null && node.isLastInParentWithSiblings();
        if (hasVariations) {
            Set moves = collectLabeledMoves(node);
            if (!moves.isEmpty()) {
                labeledMoves.addAll(moves);
            }
        }
        getHasVariations().setValue(hasVariations);
    }

    /**
     * Labels siblings A, B, C and so on in list order, wrapping after Z: the 27th sibling gets A
     * again because 26 % 26 is 0. A sibling with neither a black nor a white move gets a null
     * point. Every entry stores the given node, not the sibling.
     */
    private Set collectLabeledMoves(GameNode node) {
        List siblings = node.getSiblingNodes();
        Set labels = new HashSet<>();
        int n = 0;
        for (GameNode sibling : (List<GameNode>) siblings) {
            String label = String.valueOf((char) (n++ % 26 + (int) 'A'));
            Point2 point = null;
            // Black is checked first, so a node holding both move types is labelled at the black
            // point.
            if (sibling.hasPropertyOfType(BlackMove.class)) {
                BlackMove blackMove = sibling.getPropertyOfType(BlackMove.class);
                if (blackMove != null) {
                    point = blackMove.getPoint();
                }
            } else if (sibling.hasPropertyOfType(WhiteMoveProperty.class)) {
                WhiteMoveProperty whiteMove = sibling.getPropertyOfType(WhiteMoveProperty.class);
                if (whiteMove != null) {
                    point = whiteMove.getPoint();
                }
            }
            labels.add(new NodeEntry(label, point, node));
        }
        return labels;
    }

    private String getResString(int resId) {
        return getApplication().getString(resId);
    }


    /**
     * Only the first value of the comment property is shown.
     */
    private void updateComment(Property property) {
        if (property != null) {
            getComment().setValue(property.getFirstValueText());
        } else {
            getComment().setValue("");
        }
    }


    Set getLabeledMoves() {
        return labeledMoves;
    }

    List getNodeList() {
        return nodeList;
    }

    /**
     * Creates the player only once, then reapplies Volume (default 0.05) and Sound (default off)
     * on each call, so it can run again after settings change.
     */
    public void loadSettings() {
        if (soundPlayer == null) {
            soundPlayer = new SoundEffectPlayer(getAppContext());
        }
        float volume = PreferencesUtil.getPreferences(getAppContext()).getFloat("Volume", 0.05f);
        soundPlayer.setVolume(volume);
        soundEnabled = getPreferences().getBoolean("Sound", false);
    }

    /**
     * Sounds are played before updatePosition replaces lastPosition, because both sound checks
     * compare against the previous board.
     */
    public void onGameUpdate(Position position) {
        if (position == null) return;

        Board board = position.getBoard();
        if (board != null) {
            playNodeSounds(soundPlayer, position);
            updatePosition(board);
            updateNodeList(position.getChildren());
            getCurrentNode().setValue(position);
            // Any next player other than white, including none, counts as black's turn.
            getBlackTurn().setValue(board.getNextPlayer() != Color2.WHITE);
        }
        // This check runs even when the board is null, but only for a node on the main path while
        // a reopen is pending.
        if (pendingReopen && position.getNode() != null && position.getNode().isOnMainPath()) {
            restoreSavedRecord();
        }
    }

    /**
     * Capture counts and lastPosition change only when sameBoard reports a different board.
     */
    private void updatePosition(Board board) {
        if (!board.sameBoard(lastPosition)) {
            getBlackCaptures().setValue(board.getDeadBlack());
            getWhiteCaptures().setValue(board.getDeadWhite());
            lastPosition = board;
        }
    }

    private void updateNodeList(List children) {
        nodeSorter.setItems(children);
        this.nodeList = nodeSorter.getOrdered();
    }

    /**
     * Sounds play only for a one-move step forward. With lastPosition at move 41, a position at
     * move 42 plays, while a jump to 45 or a return to 41 stays silent. With no lastPosition the
     * previous number counts as 0, so only move 1 plays.
     */
    private void playNodeSounds(SoundEffectPlayer soundPlayer, Position position) {
        if (!soundEnabled || soundPlayer == null) return;
        GameNode node = position.getNode();
        int moveNo = position.getBoard().getMoveNumber();
        int prevNo = lastPosition != null ? lastPosition.getMoveNumber() : 0;
        if (moveNo != ++prevNo) return;
        // Every BoardAction property in the node plays the move sound and then checks for
        // captures.
        for (Property property : (Iterable<Property>) node) {
            if (property instanceof BoardAction) {
                BoardAction action = (BoardAction) property;
                playMoveSound(position, action);
                playCaptureSound(position.getBoard());
            }
        }
    }

    /**
     * Plays when either dead-stone count grew since the previous board; with no previous board
     * nothing plays.
     */
    private void playCaptureSound(Board position) {
        if (lastPosition == null) return;
        if (position.getDeadBlack() > lastPosition.getDeadBlack()
                || position.getDeadWhite() > lastPosition.getDeadWhite()) {
            soundPlayer.playCapture();
        }
    }

    private void playMoveSound(Position position, BoardAction action) {
        Point2 point = action.getPoint();
        // Pass moves and actions without a point make no sound.
        if (point == null || Board.isPass(position.getBoard().getSize(), point)) return;
        try {
            soundPlayer.playMove();
        } catch (IllegalStateException e1) {
            Log.w(TAG, "MediaPlayer cannot start().", e1);
        }
    }


    /**
     * The record is saved before the sound player is freed.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        persistState();
        soundPlayer.release();
    }

    void pauseSound() {
        soundPlayer.stop();
    }

    /**
     * Replays the current position through the listener so the LiveData and sounds refresh; a null
     * current position is ignored by onPosition. The sound player is then loaded.
     */
    void releaseResources() {
        gameListener.onPosition((Position) getCurrentNode().getValue());
        soundPlayer.load();
        // The players exist only from here on, so the volume is applied again.
        loadSettings();
    }

    /**
     * Reads the URI through the content resolver on the shared thread pool; the text is parsed in
     * onPostExecute on the main thread.
     */
    void openUri(Uri uri, final Charset charset, final String lastOpenName, Runnable onComplete) {
        FileLoadTask task = new FileLoadTask(this, charset, lastOpenName, onComplete);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Uri[]{uri});
    }

    /**
     * Same flow as openUri, but the URI is fetched as a URL with UrlFetcher, and the fetcher's
     * last URL may replace the file name.
     */
    void loadUri(Uri uri, final Charset charset, final String lastOpenName, Runnable onComplete) {
        UriLoadTask task = new UriLoadTask(this, charset, lastOpenName, onComplete);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Uri[]{uri});
    }

    /**
     * Checks run before any reading: a null or non-file path fails with the IO message, and
     * anything over 2097152 bytes (2 MiB) is refused. The extension picks the reader.
     */
    public void openFile(File f, Charset charset) {
        if (f == null) {
            showErrorRes(R.string.error_io_exception);
            return;
        }
        if (!f.isFile()) {
            showErrorRes(R.string.error_io_exception);
            Log.w(TAG, "not isFile: " + f.getAbsolutePath());
            return;
        }
        if (f.length() > 2097152L) {
            showErrorRes(R.string.error_too_large_file);
            return;
        }
        try {
            String name = f.getName();
            // Only all-lower or all-upper extensions match, so a name ending in .Sgf reads
            // nothing; .tmp files are read as SGF.
            if (name.endsWith(".sgf") || name.endsWith(".SGF") || name.endsWith(".tmp")) {
                logAnalytics("OpenSgfFile", charset.name());
                openSgfFile(f, charset);
            } else if (name.endsWith(".ngf") || name.endsWith(".NGF")) {
                logAnalytics("OpenNgfFile", "ngf");
                openNgfFile(f, charset);
            } else if (name.endsWith(".ugf") || name.endsWith(".UGF")) {
                logAnalytics("OpenUgfFile", "ugf");
                openUgfFile(f, charset);
            } else if (name.endsWith(".ugi") || name.endsWith(".UGI")) {
                logAnalytics("OpenUgiFile", "ugi");
                // UGI files go through the same converter as UGF.
                openUgfFile(f, charset);
            } else if (name.endsWith(".gib") || name.endsWith(".GIB")) {
                logAnalytics("OpenGibFile", "gib");
                openGibFile(f, charset);
            }
            // Runs even when no extension matched, so an unknown file still leaves the record
            // marked unmodified.
            getGameRecord().setModified(false);
        } catch (IOException e) {
            Log.w(TAG, e);
            showErrorRes(R.string.error_io_exception);
            getGameRecord().setModified(false);
        }
    }

    private void logAnalytics(String event, String value) {
        MessageUtil.logSelectContent(getAppContext(), event, value);
    }

    /**
     * The converter returns SGF text that is pasted into the record; an empty result is skipped by
     * openSgf.
     */
    private void openGibFile(File f, Charset charset) throws IOException {
        Converter converter = new RecordSgfConverter();
        converter.setCharset(charset);
        openSgf(converter.convertFile(f));
    }

    /**
     * UgfConverter is given the record and writes into it, so its return value is not used.
     */
    private void openUgfFile(File f, Charset charset) throws IOException {
        Converter converter = new UgfConverter(getGameRecord());
        converter.setCharset(charset);
        converter.convertFile(f);
    }

    private void openNgfFile(File f, Charset charset) throws IOException {
        Converter converter = new PmSgfConverter();
        converter.setCharset(charset);
        openSgf(converter.convertFile(f));
    }


    /**
     * loading goes true before loadFile and back to false in its callback or on IOException; the
     * file is added to history only when loadFile returns without throwing.
     */
    private void openSgfFile(File f, Charset charset) {
        try {
            getLoading().setValue(true);
            getGameRecord().loadFile(f, charset, true, () -> {
                finishLoading();
            });
            History.getInstance().add(f, f.getName(), charset);
        } catch (IOException ex) {
            getLoading().setValue(false);
            Log.w(TAG, ex);
            showErrorRes(R.string.error_io_exception);
        }
    }

    private void finishLoading() {
        getLoading().setValue(false);
    }

    // Set a new game with a SGF string.
    private void openSgf(String sgf) {
        if (sgf != null && !sgf.isEmpty()) {
            getGameRecord().pasteSgf(sgf);
        }
    }

    /**
     * Returns the LiveData to their start values and clears sgfBuilder, lastPosition and
     * pendingReopen. The record itself, board size, coordinates and the draw-number setting keep
     * their values.
     */
    private void reset() {
        getTitle().setValue(new String[]{"", ""});
        getMoveText().setValue("");
        getNavigationEnabled().setValue(Boolean.FALSE);
        getBlackTurn().setValue(Boolean.TRUE);
        getComment().setValue("");
        getBlackCaptures().setValue(0);
        getWhiteCaptures().setValue(0);
        getCurrentNode().setValue(null);
        sgfBuilder.setLength(0);
        getSelectedNode().setValue(null);
        getBlackName().setValue("");
        getWhiteName().setValue("");
        lastPosition = null;
        pendingReopen = false;
        getHasVariations().setValue(Boolean.FALSE);
    }


    /**
     * Each failure shows a toast and returns: no clipboard service, no clip description, no text
     * MIME type, or an empty first item. Text is trimmed and pasted with onComplete as the
     * callback; any exception, including a missing primary clip, shows its message.
     */
    void pasteFromClipboard(Runnable onComplete) {
        try {
            ClipboardManager cm = (ClipboardManager) getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm == null) {
                showError("no clipboard service.");
                return;
            }
            ClipDescription desc = cm.getPrimaryClipDescription();
            if (desc == null) {
                showError("cannot get primary clip description.");
                return;
            }
            if (!desc.hasMimeType("text/*")) {
                // Every offered MIME type is logged before the clip is refused.
                for (int i = 0; i < desc.getMimeTypeCount(); ++i) {
                    Log.e(TAG, "MimeType: " + desc.getMimeType(i));
                }
                showError("2131886226 " + desc.getMimeType(0));
                return;
            }
            if (cm.getPrimaryClip() == null) {
                throw new UnsupportedOperationException("getPrimaryClip() is not supported.");
            }
            ClipData.Item item = cm.getPrimaryClip().getItemAt(0);

            if (item == null || item.getText() == null || item.getText().length() <= 0) {
                this.showErrorRes(R.string.error_empty_clipboard);
            } else {
                String sgf = item.getText().toString();
                sgf = sgf.trim();
                getGameRecord().pasteSgfWithCallback(sgf, onComplete);
            }
        } catch (Exception e) {
            showError(e.getMessage());
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * IO and detach errors are only printed, not passed to the caller.
     */
    public void persistState() {
        try {
            fileStore.save(getAppContext());
        } catch (FragmentDetachedException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * If the saved record can't be loaded, a fresh 19-line game with the AP title is made and
     * marked unmodified, and an SgfRecordException from that is dropped. fileCreated is set either
     * way, so a failed load is not retried.
     */
    public void initializeDocument() {
        if (!fileCreated) {
            try {
                fileStore.load(getAppContext());
            } catch (IOException | FragmentDetachedException th) {
                if (th.getMessage() != null) {
                    Log.w(TAG, th.getMessage());
                }
                getLoading().setValue(false);
                try {
                    Log.i(TAG, "Created a new sgf.");
                    getGameRecord().resetGame(19);
                    getGameRecord().setRootProperty("AP", getAppTitle());
                    getGameRecord().setModified(false);
                } catch (SgfRecordException e) {
                    // ignore
                }
            }
            fileCreated = true;
        }
    }

    /**
     * reset runs before moving to the chosen game's first node so view state from the old game is
     * cleared; an index with no game changes nothing.
     */
    void selectGame(int index) {
        GameTree game = getGameRecord().getGameCollection().getChildTree(index);
        if (game != null) {
            reset();
            getGameRecord().setCurrentNode2(game.firstNode());
        }
    }

    /**
     * The limit is 1000000 bytes in the default charset, not characters; going over it is reported
     * as a toast like any other failure.
     */
    public void copySgfToClipboard() {
        try {
            String sgf = getGameRecord().toString();
            if (sgf.getBytes(Charset.defaultCharset()).length > 1000000) {
                throw new GameInfoException(getResString(R.string.error_too_large_data));
            }
            ClipboardManager cm = (ClipboardManager) getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null) {
                cm.setPrimaryClip(ClipData.newPlainText("simple text", sgf));
            }
        } catch (Exception e) {
            this.showError(e.getMessage());
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Copies the path to the current node, extended by getNextNode to the end of its line, into a
     * new record without C comments. num is the current node's index in that path, so it is 0 at
     * the root. The record text is URL-encoded as UTF-8 and appended to the URL resource.
     */
    public Uri getFujigobanUri() throws UnsupportedEncodingException {
        List pathNodes = getGameRecord().getCurrentNode().getPathNodes();
        int moveNumber = pathNodes.indexOf(getGameRecord().getCurrentNode());
        GameNode nextNode = getGameRecord().getCurrentNode();
        while (true) {
            nextNode = nextNode.getNextNode();
            if (nextNode == null) {
                break;
            }
            pathNodes.add(nextNode);
        }
        SgfGame sgfGame = new SgfGame(getGameRecord().getBoardSize());
        GameTree game = sgfGame.getCurrentGame();
        // The new record's own first node is removed so the copied root becomes the first node.
        if (game.firstNode() != null) {
            game.removeNode(game.firstNode());
        }
        for (GameNode node : (List<GameNode>) pathNodes) {
            game.addNode(GameNode.copyNode(node).removeProperty("C"));
        }
        String sgfParam = URLEncoder.encode(sgfGame.toString(), "UTF-8");
        return Uri.parse(String.format(Locale.getDefault(), "%sai/?sgf=%s&num=%d", getResString(R.string.fujigoban_url), sgfParam, moveNumber));
    }

    /**
     * Moves the record's current node to each game's first node so getGameInfoValue reads that
     * game, then restores the saved node. Numbering starts at 1, and a game with no first node
     * gives only its number, such as "3: ".
     */
    String[] getGameTitles() {
        List titles = new ArrayList<>();
        GameTreeList gameTreeList = getGameRecord().getGameCollection();
        GameNode currentNode = getGameRecord().getCurrentNode();
        int i = 0;
        for (GameTree game : (Iterable<GameTree>) gameTreeList) {
            i++;
            if (game.firstNode() != null) {
                getGameRecord().setCurrentNode2(game.firstNode());
                titles.add(String.format(Locale.getDefault(), "%d: %s - %s %s %s", i,
                        getGameRecord().getGameInfoValue("PB"),
                        getGameRecord().getGameInfoValue("PW"),
                        getGameRecord().getGameInfoValue("DT"),
                        getGameRecord().getGameInfoValue("GN")));
            } else {
                titles.add(i + ": ");
            }
        }
        getGameRecord().setCurrentNode2(currentNode);
        return (String[]) titles.toArray(new String[0]);
    }

    /**
     * Options 1 to 5 pick a label style and any other value hides the labels; a missing board size
     * counts as 19. The option is saved under Coordinates, the key that onCaptureChanged reads
     * back.
     */
    public void setCoordinates(int coordinatesOption) {
        int size = getBoardSize().getValue() != null ? (Integer) getBoardSize().getValue() : 19;
        CoordinateLabels coordinates;
        switch (coordinatesOption) {
            case 1:
                coordinates = new AlphanumericLabels(size);
                break;
            case 2:
                coordinates = new AlphanumericWithILabels(size);
                break;
            case 3:
                coordinates = new KanjiLabels(size);
                break;
            case 4:
                coordinates = new IrohaLabels(size);
                break;
            case 5:
                coordinates = new SgfLabels(size);
                break;
            default:
                coordinates = new HiddenLabels(size);
                break;
        }
        getCoordinates().setValue(coordinates);
        SharedPreferences.Editor editor = PreferencesUtil.getEditor(getAppContext());
        editor.putInt("Coordinates", coordinatesOption);
        editor.apply();
    }


    /**
     * Shows the parsed RE result as a toast only when it is non-empty, then clears pendingReopen
     * so it shows once per reset.
     */
    private void restoreSavedRecord() {
        Property result = (Property) getGameRecord().getGameInfoMap().get("RE");
        if (result != null) {
            if (result.getFirstValueText().length() > 0) {
                showError(GameResult.parse(result.getFirstValueText()).toString());
            }
        }
        pendingReopen = false;
    }

    /**
     * Updates moveText with the texts of the properties of the current move.
     *
     * @param node current node.
     */
    private void updateMoveText(GameNode node) {
        moveBuilder.setLength(0);
        for (Property property : (Iterable<Property>) node) {
            String nodeText = property.getDefaultText();
            // Empty texts are skipped, so separators never double: texts "x", "" and "y" give "x
            // y".
            if (nodeText.length() > 0) {
                if (moveBuilder.length() > 0) {
                    moveBuilder.append(" ");
                }
                moveBuilder.append(nodeText);
            }
        }
        getMoveText().setValue(moveBuilder.toString());
    }


    /**
     * Reads through the content resolver instead of UrlFetcher and turns every failure into
     * errorMessage instead of throwing, so onPostExecute can show it.
     */
    private static class FileLoadTask extends UriLoadTask {
        final String lineSeparator = System.getProperty("line.separator");

        private FileLoadTask(GobanViewModel m, Charset charset, String fileName, Runnable onComplete) {
            super(m, charset, fileName, onComplete);
        }

        /**
         * Each line adds its length plus 2 to the count, so the 2097152 limit is counted in
         * characters, not bytes, and reading stops as soon as it is passed. A null stream from the
         * resolver becomes an IOException.
         */
        private String readFile() throws FragmentDetachedException, IOException, UrlFetcher.SizeLimitException {
            InputStream input;
            StringBuilder contents = new StringBuilder();

            input = getViewModel().getAppContext().getContentResolver().openInputStream(uri);

            int charCount = 0;
            if (input != null) {
                try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(input, charset))) {
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        contents.append(line);
                        contents.append(lineSeparator);
                        charCount += line.length() + 2;
                        if (charCount > 2097152) {
                            throw new UrlFetcher.SizeLimitException();
                        }
                    }
                }
            } else {
                throw new IOException();
            }
            return contents.toString();
        }

        @Override
        protected String loadContent(Uri... uri) {
            // The uri field is set first because readFile reads it.
            this.uri = uri[0];
            String content;
            try {
                content = readFile();
            } catch (IOException e) {
                content = "";
                errorMessage = getStringRes(R.string.error_io_exception) + " " + e.getLocalizedMessage();
            } catch (UrlFetcher.SizeLimitException e1) {
                content = "";
                errorMessage = getStringRes(R.string.error_too_large_file);
            } catch (Exception e) {
                content = "";
                errorMessage = e.toString();
            }
            return content;
        }

        @Override
        protected Object doInBackground(Object[] uri) {
            return loadContent((Uri[]) uri);
        }
    }

    /**
     * Holds the view model only weakly, so a pending task does not keep it alive. loadContent runs
     * on the background thread and handleResult on the main thread; errorMessage passes failures
     * between them, and an empty errorMessage means success.
     */
    public static class UriLoadTask extends AsyncTask {
        final private String tag = UriLoadTask.class.getName();
        private final Runnable onComplete;
        private final WeakReference viewModelRef;
        String errorMessage = "";
        Uri uri;
        final Charset charset;
        /**
         * Starts as the caller's name and may be replaced by the fetcher's last URL; parseContent
         * picks the format from how it ends.
         */
        private String fileName;

        /**
         * Throws once the view model has been collected; callers catch this as the detached case.
         */
        GobanViewModel getViewModel() throws FragmentDetachedException {
            GobanViewModel viewModel = (GobanViewModel) viewModelRef.get();
            if (viewModel == null) throw new FragmentDetachedException();
            return viewModel;
        }

        /**
         * Returns an empty string instead of failing when the view model is gone.
         */
        protected String getStringRes(int resId) {
            GobanViewModel viewModel = (GobanViewModel) viewModelRef.get();
            if (viewModel != null) {
                return viewModel.getResString(resId);
            } else {
                Log.w(tag, "GobanViewModel is unreachable.");
                return "";
            }
        }

        /**
         * On failure content stays null and errorMessage is set; a malformed URL is an IOException
         * too, so it also ends up in errorMessage.
         */
        protected String loadContent(Uri... uri) {
            this.uri = uri[0];
            String content = null;
            UrlFetcher fetcher = UrlFetcher.getInstance();
            try {
                content = fetcher.fetch(new URL(this.uri.toString()), this.charset);
                // When the fetcher reports a last URL, its text replaces fileName, so the
                // extension is taken from the fetched address.
                if (fetcher.getLastUrl() != null) {
                    this.fileName = fetcher.getLastUrl().toString();
                }
            } catch (IOException e) {
                e.printStackTrace();
                errorMessage = getStringRes(R.string.error_io_exception) + "\n" + e.getLocalizedMessage();
            } catch (UrlFetcher.SizeLimitException e1) {
                errorMessage = getStringRes(R.string.error_too_large_file);
            }
            return content;
        }

        UriLoadTask(GobanViewModel viewModel, Charset charset, String fileName, Runnable onComplete) {
            this.charset = charset;
            this.fileName = fileName;
            this.onComplete = onComplete;
            viewModelRef = new WeakReference<>(viewModel);
        }

        /**
         * The argument is not used; get() returns the same result, which is already done when
         * onPostExecute runs. If errorMessage is set but the view model is gone, the error is
         * dropped.
         */
        protected void handleResult(String result) {
            String content = "";
            try {
                if (this.errorMessage.length() == 0) {
                    content = (String) get();
                    parseContent(content);
                } else if (viewModelRef.get() != null) {
                    showLoadError(this.errorMessage);
                    Log.w(tag, this.errorMessage);
                }
            } catch (InterruptedException | ExecutionException th) {
                Throwable th2 = th;
                String message = th2.getMessage();
                showLoadError(message);
                Log.w(tag, null, th2);
            } catch (SgfRecordException e) {
                // For bad SGF the raw content is appended after a "--" line.
                showLoadError(getStringRes(R.string.error_illegal_sgf_exception) + e.toString() + "\n--\n" + content);
                Log.w(tag, null, e);
            } catch (FragmentDetachedException ex) {
                ex.printStackTrace();
            }
        }


        protected void showLoadError(String errorMsg) {
            GobanViewModel viewModel = (GobanViewModel) viewModelRef.get();
            if (viewModel != null) {
                MessageUtil.showToast(viewModel.getAppContext(), errorMsg);
            } else {
                Log.w(tag, "GobanViewModel is unreachable. " + errorMsg);
            }
        }

        @Override
        protected Object doInBackground(Object[] uri) {
            return loadContent((Uri[]) uri);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResult((String) result);
        }

        /**
         * Dispatches by the name's extension; for UriLoadTask that is the fetcher's last URL when
         * it reported one. SGF, the default, is parsed and re-serialized so bad input raises
         * SgfRecordException before anything is pasted. UGF writes into the record directly and
         * returns without running onComplete.
         */
        private void parseContent(String content) throws FragmentDetachedException, SgfRecordException {
            if (content == null || content.isEmpty()) {
                Log.w(this.tag, "no contents.");
                return;
            }
            String name = this.fileName;
            // The name is matched directly, so fileName must not be null here.
            if (name.endsWith(".ngf") || name.endsWith(".NGF")) {
                content = new PmSgfConverter().convert(content);
            } else if (name.endsWith(".ugf") || name.endsWith(".UGF") || name.endsWith(".ugi") || name.endsWith(".UGI")) {
                new UgfConverter(getViewModel().getGameRecord()).convert(content);
                return;
            } else if (name.endsWith(".gib") || name.endsWith(".GIB")) {
                content = new RecordSgfConverter().convert(content);
            } else {
                content = parseSgf(content);
            }
            getViewModel().getGameRecord().pasteSgfWithCallback(content, this.onComplete);
        }

        /**
         * Parses into a fresh SgfGame, rejects text that yields no game tree, and returns the
         * re-serialized record rather than the input.
         */
        private String parseSgf(String sgfString) throws SgfRecordException {
            if (sgfString == null) {
                throw new SgfRecordException("null string");
            }
            if (sgfString.isEmpty()) {
                throw new SgfRecordException("empty string");
            }
            SgfGame game = new SgfGame();
            new SgfFileHandler(game).parse(sgfString);
            if (game.getGameCollection().childCount() == 0) {
                throw new SgfRecordException("no game tree");
            }
            return game.toString();
        }
    }


}
