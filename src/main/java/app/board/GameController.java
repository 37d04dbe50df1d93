/*
 * Links a parsed SGF game tree to the board that the UI shows. The constructor builds an SgfGame
 * that uses the session's parser and error handler, and takes the session's position provider.
 * After attachBoardListener registers the inner TreeListener, tree events update the move count,
 * the game-info bean and the current node. They also replay nodes into a Position, which is stored
 * and sent to every BoardListener. Replay happens only while loaded (set when parsing finishes)
 * and active (set by activate) are both true. Opening new data clears both flags, so the order is:
 * attach, load, then activate.
 */
package app.board;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.calvavio.board.GameInfoBean;

import app.core.GameNode;
import app.core.NodeChange;
import app.core.SgfGame;
import app.core.SgfListener;

import sgf.property.GameInfoProperty;
import sgf.property.PropertyEvent;

import app.exception.IllegalCoordinateException;
import app.exception.IllegalMoveException;

/**
 * SGFツリーと盤面の橋渡しを行うコントローラ
 */
public abstract class GameController implements GameControl {
    private static final Logger logger = Logger.getLogger(GameController.class.getName());

    private final Session source;

    // 読み込み完了フラグ
    public boolean loaded;
    // UIが有効フラグ
    public boolean active;
    // 碁盤
    private Position position;
    // 手数
    private int currentMove = 0;
    // イベントリスナ
    private final List listeners;

    private final SgfGame tree;
    private final PositionProvider moveExecutor;
    /**
     * This listener gets no tree events until attachBoardListener adds it to the tree; the
     * constructor does not register it.
     */
    private final TreeListener boardListener;
    private final GameInfoBean gameInfo;

    public GameController(Session source) {
        super();

        this.source = source;
        // Raw list of BoardListener objects; addListener keeps out duplicates, and every notify
        // method calls them in registration order.
        this.listeners = new ArrayList();

        // SgfGame
        this.tree = new SgfGame();
        // The tree parses through the session's relations object and reports errors to its state
        // object.
        this.tree.setParser(source.getRelations());
        this.tree.setErrorHandler(source.getState());

        // MoveExecutor
        this.moveExecutor = source.getProvider();

        // Listener
        this.boardListener = this.new TreeListener();
        this.gameInfo = new GameInfoBean();
    }

    /**
     * Reacts to tree events by updating the controller's shared state, and replays nodes onto the
     * board only while loaded and active are both set.
     */
    private class TreeListener implements SgfListener {

        private GameNode currentNode;
        /**
         * Text of the last node replayed, used to skip repeats; it is reset to null on new data,
         * so the first node of a new game is always replayed.
         */
        private String lastSgf;
        /**
         * Starts at 0 and holds the last tree.getVariationStyle() value sent to listeners.
         */
        private volatile int lastMoveCount;

        @Override
        public void beforeOpenNewData() {
            // The executor is reset to the tree before the flags are cleared and listeners are
            // told, so nothing is replayed until parsing finishes and activate runs again.
            moveExecutor.reset(tree);
            lastSgf = null;
            loaded = false;
            active = false;
            notifyBeforeOpen();
        }

        @Override
        public void parseFinished() {
            // loaded is set first so that onLoaded and the listeners see it, and the move count is
            // synced before onLoaded runs.
            loaded = true;
            syncCurrentMove();
            onLoaded();
            notifyParsed();
        }

        /**
         * Null nodes, empty nodes and nodes whose text equals the last one replayed are skipped,
         * and lastSgf is left unchanged.
         */
        private void handleNodeChange(GameNode node, boolean emitEvent) {
            // 同じノードの再処理を避けるため、直前に処理したSGF文字列と比較する
            if (loaded && active && node != null && !node.isEmpty() && !node.toString().equals(lastSgf)) {
                lastSgf = node.toString();
                playNode(node, emitEvent);
            }
        }

        @Override
        public void sgfPropertyChanged(PropertyEvent event) {
            // Game-info properties do not change the board, so they cause no replay.
            if (!(event.getProperty() instanceof GameInfoProperty)) {
                handleNodeChange(event.getNode(), true);
            }
        }

        @Override
        public void sgfInitialized() {
            syncCurrentMove();
        }

        @Override
        public void gameInfoChanged() {
            gameInfo.setGameInfoMap(tree.getGameInfoMap());
        }

        @Override
        public void gameChanged() {
            gameInfo.onGameChanged();
            syncCurrentMove();
            int count = tree.getVariationStyle();
            // For example, going from 0 to 2 sends onScoreChanged(0, 2) and stores 2; a second
            // value of 2 sends nothing.
            if (lastMoveCount != count) {
                notifyCountChanged(lastMoveCount, count);
                lastMoveCount = count;
            }
        }

        @Override
        public void nodeChanged(NodeChange event) {
            // A node without a parent tree is logged and dropped, and currentNode stays as it was.
            if (event.getNode().getParentTree() == null) {
                logger.warning("node parent is null.");
                return;
            }
            // currentNode is tracked even while replay is off, so the first swap event after
            // activation names the last node seen; lastNode is null on the first change.
            GameNode lastNode = currentNode;
            currentNode = event.getNode();
            if (loaded && active) {
                handleNodeChange(currentNode, true);
                notifyNodeChanged(lastNode, currentNode);
            }

        }

        @Override
        public void treeStructureChanged(GameNode rootNode) {
            // Any change in structure replays the tree's current node, whatever root is passed in.
            handleNodeChange(tree.getCurrentNode(), true);
        }

        @Override
        public void parserProgressUpdate(int depth) {
            notifyParserProgress(depth);
        }

        /**
         * The move count is taken from tree.getBoardSize(), and setCurrentMove ignores a value
         * that has not changed.
         */
        private void syncCurrentMove() {
            setCurrentMove(tree.getBoardSize());
        }

        /**
         * 指定されたノードから着手情報を取得し、盤面を更新します。
         *
         * @param node       対象ノード
         * @param emitEvents 盤面を設定してリスナへ通知するか
         */
        private void playNode(GameNode node, boolean emitEvents) {
            // An illegal move is logged as a warning and any other exception as severe; neither is
            // rethrown to the tree that raised the event.
            try {
                var seq = new MoveSequence(node);
                var position = getMoveExecutor().getPosition(seq);
                // With emitEvents false the position is computed and then discarded; every call in
                // this class passes true.
                if (emitEvents) {
                    setPosition(position);
                }
            } catch (IllegalMoveException ex) {
                logger.warning("IllegalMove: " + ex.getMessage());
            } catch (Exception ex) {
                logger.log(Level.SEVERE, null, ex);
            }
        }
    }

    @Override
    public void playMove(MoveSequence moveSequence) throws IllegalMoveException, IllegalCoordinateException {
        // The position the executor returns is neither stored in position nor sent to listeners by
        // this method.
        this.moveExecutor.getPosition(moveSequence);
    }

    /**
     * 内部のSgfGameインスタンスを取得します。
     */
    @Override
    public SgfGame getTree() {
        return tree;
    }

    /**
     * 盤面イベントリスナを追加します。
     */
    @Override
    public void addListener(BoardListener listener) {
        // A listener already in the list, as judged by equals, is not added a second time.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 盤面イベントリスナを削除します。
     */
    @Override
    public void removeListener(BoardListener listener) {
        listeners.remove(listener);
    }

    /**
     * 現在の手数を取得します。
     */
    @Override
    public int getCurrentMove() {
        return currentMove;
    }

    /**
     * 現在の盤面データを取得します。
     */
    @Override
    public Position getPosition() {
        return position;
    }

    /**
     * 初期化完了後に盤面操作を有効にし、現在のノードを反映します。
     */
    public void activate() {
        // active must be set before handleNodeChange, which checks it; if parsing has not
        // finished, only the flag changes, but onRefresh is still sent.
        active = true;
        boardListener.handleNodeChange(getTree().getCurrentNode(), true);
        // A listener must not add or remove listeners during a callback, because the ArrayList
        // iterator would throw ConcurrentModificationException.
        for (Iterator iter = listeners.iterator(); iter.hasNext(); ) {
            BoardListener eb = (BoardListener) iter.next();
            eb.onRefresh();
        }
    }

    /**
     * Called from parseFinished after loaded is set and the move count is synced, before listeners
     * receive onReset.
     */
    protected abstract void onLoaded();

    public void notifyBeforeOpen() {
        for (Iterator iter = listeners.iterator(); iter.hasNext(); ) {
            BoardListener eb = (BoardListener) iter.next();
            eb.beforeOpenNewData();
        }
    }

    public void notifyMoveChanged(int last, int current) {
        for (Iterator iter = listeners.iterator(); iter.hasNext(); ) {
            BoardListener eb = (BoardListener) iter.next();
            // Changes to the move count reach listeners as onCaptureChanged.
            eb.onCaptureChanged(last, current);
        }
    }

    // インスタンスを設定して通知します。
    public void setPosition(Position position) {
        // The position is stored before listeners are called, so a listener that calls getPosition
        // sees the new value.
        this.position = position;
        for (Iterator iter = listeners.iterator(); iter.hasNext(); ) {
            BoardListener eb = (BoardListener) iter.next();
            eb.onPosition(this.position);
        }
    }

    public void notifyNodeChanged(GameNode lastNode, GameNode currentNode) {
        for (Iterator iter = listeners.iterator(); iter.hasNext(); ) {
            BoardListener eb = (BoardListener) iter.next();
            eb.onNodeSwapped(lastNode, currentNode);
        }
    }

    public void notifyParsed() {
        for (Iterator iter = listeners.iterator(); iter.hasNext(); ) {
            BoardListener eb = (BoardListener) iter.next();
            // The end of parsing reaches listeners as onReset.
            eb.onReset();
        }
    }

    public void notifyParserProgress(int depth) {
        for (Iterator iter = listeners.iterator(); iter.hasNext(); ) {
            BoardListener eb = (BoardListener) iter.next();
            eb.onDepthChanged(depth);
        }
    }

    public void notifyCountChanged(int lastMoveCount, int count) {
        for (Iterator iter = listeners.iterator(); iter.hasNext(); ) {
            BoardListener eb = (BoardListener) iter.next();
            // Changes in the count reach listeners as onScoreChanged.
            eb.onScoreChanged(lastMoveCount, count);
        }
    }

    public PositionProvider getMoveExecutor() {
        return moveExecutor;
    }

    public GameInfoBean getGameInfo() {
        return gameInfo;
    }

    /**
     * Must be called before loading so that tree events reach this controller.
     */
    public void attachBoardListener() {
        this.tree.addListener(boardListener);
    }

    private void setCurrentMove(int newMove) {
        // For example, if currentMove is 0 and the new value is 19, the executor's cache size
        // becomes 19 and listeners get onCaptureChanged(0, 19).
        if (currentMove != newMove) {
            int lm;
            lm = currentMove;
            currentMove = newMove;
            moveExecutor.setCacheSize(currentMove);
            notifyMoveChanged(lm, currentMove);
        }
    }
}
