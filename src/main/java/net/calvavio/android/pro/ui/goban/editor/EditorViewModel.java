/*
 * Holds the state of a board editor screen and turns touch gestures into edits of an SGF game
 * tree. Touch down, move and up events record the start, current and end points in LiveData. On
 * release, the gesture is checked against a dwell time and swipe rules. handleTouch then either
 * appends a node and applies the selected RuleHandler, moves the cursor to an existing move, or,
 * in scoring mode, applies the scoring handler and keeps an undo stack of scoring states. The
 * selected tool lives in toolLiveData, and a listener on the attached GameControl switches between
 * the black and white move tools to follow the next player. attachGame must run before any touch
 * or scoring call, since those reach the game through gameModel.
 */
package net.calvavio.android.pro.ui.goban.editor;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import app.board.GameControl;
import app.board.GameListenerAdapter;
import app.board.Position;
import app.board.ScoringSession;
import app.board.TerritoryEstimator;

import app.core.GameNode;
import app.core.GameTree;
import app.core.Point2;
import app.core.SgfGame;

import app.exception.IllegalCoordinateException;
import app.exception.IllegalMoveException;

import app.geo.PointConverter;

import sgf.handler.ArrowHandler;
import sgf.handler.BlackMoveHandler;
import sgf.handler.BlackSetupHandler;
import sgf.handler.CircleHandler;
import sgf.handler.EmptySetupHandler;
import sgf.handler.ExclusiveHandler;
import sgf.handler.LabelHandler;
import sgf.handler.LabelType;
import sgf.handler.LineHandler;
import sgf.handler.MarkSquareHandler;
import sgf.handler.MarkupClearHandler;
import sgf.handler.MoveHandler;
import sgf.handler.RuleHandler;
import sgf.handler.ScoringHandler;
import app.error.GameException;
import sgf.handler.SquareHandler;
import sgf.handler.TerritoryBlackHandler;
import sgf.handler.TerritoryWhiteHandler;
import sgf.handler.TriangleHandler;
import sgf.handler.WhiteMoveHandler;
import sgf.handler.WhiteSetupHandler;

import net.calvavio.android.R;

import render.overlay.MarkType;

import sgf.property.BlackMove;
import sgf.property.Property;
import sgf.property.WhiteMoveProperty;

import app.util.PreferencesUtil;

import sgf.value.Color2;
import sgf.value.PointValue;
import sgf.value.PropValueException;

public class EditorViewModel extends AndroidViewModel {

    private static final String LOG_TAG = "net.calvavio.android.pro.ui.goban.editor.c";

    /**
     * SGF property identifiers that clearMarkups deletes from the current node, one removal for
     * each identifier present.
     */
    private static final String[] MARKUP_TYPES = { "CR", "MA", "SL", "SQ", "TR", "TB", "TW", "LB", "LN", "AR", "DD" };

    /**
     * The tools are static, so their settings (editor, replace mode, label type, free text) are
     * shared by every instance of this view model.
     */
    public static final BlackMoveHandler MOVE_BLACK_TOOL = new BlackMoveHandler();
    public static final WhiteMoveHandler MOVE_WHITE_TOOL = new WhiteMoveHandler();

    public static final TriangleHandler EDIT_TOOL = new TriangleHandler();
    public static final SquareHandler ADD_EMPTY_TOOL = new SquareHandler();
    public static final MarkSquareHandler REMOVE_TOOL = new MarkSquareHandler();
    public static final CircleHandler LABEL_TOOL = new CircleHandler();
    public static final TerritoryBlackHandler CROSS_TOOL = new TerritoryBlackHandler();
    public static final TerritoryWhiteHandler TRIANGLE_TOOL = new TerritoryWhiteHandler();
    public static final LineHandler LINE_TOOL = new LineHandler();
    public static final ArrowHandler ARROW_TOOL = new ArrowHandler();
    public static final BlackSetupHandler ADD_BLACK_TOOL = new BlackSetupHandler();
    public static final WhiteSetupHandler ADD_WHITE_TOOL = new WhiteSetupHandler();
    public static final EmptySetupHandler SELECT_TOOL = new EmptySetupHandler();

    /**
     * Five separate LabelHandler instances that differ only in the label type attachGame gives
     * each one.
     */
    public static final LabelHandler UPPERCASE_INPUT = new LabelHandler();
    public static final LabelHandler LOWERCASE_INPUT = new LabelHandler();
    public static final LabelHandler HIRAGANA_INPUT = new LabelHandler();
    public static final LabelHandler IROHA_INPUT = new LabelHandler();
    public static final LabelHandler FREE_TEXT_INPUT = new LabelHandler();

    static final MarkupClearHandler LABEL_INPUT_TOOL = new MarkupClearHandler();

    /**
     * 地点数モード時のルール
     */
    private static final ScoringHandler SCORE_TOOL = new ScoringHandler();

    /**
     * 地点数モード開始時のツールを保持し、終了時に元に戻すために使用される。
     */
    private RuleHandler lastTool;

    /**
     * Created lazily by their getters; the constructor creates the move type, scoring and tool
     * holders by setting their first values.
     */
    private MutableLiveData startPointLiveData;
    private MutableLiveData endPointLiveData;
    private MutableLiveData toolLiveData;
    private MutableLiveData scoringLiveData;
    private MutableLiveData touchPointLiveData;
    private MutableLiveData moveTypeLiveData;
    private MutableLiveData nodeLiveData;
    private MutableLiveData resultTextLiveData;
    private MutableLiveData textInputLiveData;
    private MutableLiveData booleanInputLiveData;
    private MutableLiveData insertModeLiveData;
    private MutableLiveData markupOneByOneLiveData;

    /**
     * Stored by setCurrentIndex and returned by getCurrentIndex; nothing else here reads it.
     */
    private int currentIndex;

    private GameControl gameModel;

    /**
     * Event time of the last touch down, or of the last move to a new point; onTouchUp resets it
     * to 0. Together with stayTime it decides when a finger counts as resting.
     */
    private long lastEventTime;

    /**
     * Dwell time in milliseconds of event time; setPutStone sets it from the StayTime preference
     * or to 0.
     */
    private long stayTime;

    private NodeChangeListener boardListener;

    private MutableLiveData putStoneLiveData;

    private int touchMarginTop;

    private int touchMarginBottom;
    /**
     * Scoring states and their result texts, pushed and popped in pairs so entries at the same
     * depth belong together; both are emptied on entering and on leaving scoring mode.
     */
    private final Deque<Position> undoNodes = new LinkedList<>();
    private final Deque<String> undoTexts = new LinkedList<>();
    private String currentResultText;
    /**
     * Latest scoring state and text, pushed onto the undo deques before the next scoring edit
     * replaces them.
     */
    private Position currentNode;
    private boolean ignoringTouch = false;

    /**
     * Keeps the move tool in step with the board. After a position change, if a move tool is
     * selected, the tool for the next player is selected: white for Color2.WHITE and black for any
     * other value. Other tools are left alone.
     */
    private class NodeChangeListener extends GameListenerAdapter {
        @Override
        public void onPosition(Position position) {
            if (position == null || position.getBoard() == null) return;
            // MoveHandlerで着手する予定の色をObserverする
            if ((getTool() instanceof BlackMoveHandler) || (getTool() instanceof WhiteMoveHandler)) {
                Color2 color = position.getBoard().getNextPlayer();
                RuleHandler turnTool = (color == Color2.WHITE) ? MOVE_WHITE_TOOL : MOVE_BLACK_TOOL;
                setTool(turnTool);
            }
        }
    }

    /**
     * Starts outside scoring mode with the black move tool; gameModel stays null until attachGame.
     */
    public EditorViewModel(Application application) {
        super(application);
        getMoveTypeLiveData().setValue(MarkType.MOVE_BLACK);
        getScoringLiveData().setValue(Boolean.FALSE);
        setTool(MOVE_BLACK_TOOL);
    }

    private SgfGame getController() {
        return gameModel.getTree();
    }

    /**
     * 言語リソースを取得します。
     */
    private String getLocalizedString(int res) {
        return getApplication().getString(res);
    }

    // 着手
    private void placeStone(Point down, Point up, GameNode mCurNode, GameNode mNode)
            throws GameException, IllegalMoveException, IllegalCoordinateException,
            PropValueException {
        // 着手
        try {
            // mNode is the node handleTouch appended for this gesture, or null when the edit goes
            // onto the existing node. On failure that node is removed so no empty node is left
            // behind, and the exception is rethrown to handleTouch.
            Point2 downPoint = PointConverter.fromPoint(down);
            Point2 upPoint = PointConverter.fromPoint(up);

            // Before applying, the tool takes per-gesture settings from the UI: a move tool takes
            // replace mode from booleanInputLiveData, and a free-text label tool takes its text
            // from textInputLiveData.
            if (getTool() instanceof MoveHandler && getBooleanInputLiveData().getValue() != null) {
                MoveHandler rule = ((MoveHandler) getTool());
                rule.setReplaceMode((Boolean) getBooleanInputLiveData().getValue());
            } else if (getTool() instanceof LabelHandler) {
                LabelHandler rule = ((LabelHandler) getTool());
                if (rule.getLabelType() == LabelType.FREE_TEXT) {
                    rule.setFreeText((String) getTextInputLiveData().getValue());
                }
            }

            getTool().apply(getController(), mCurNode, downPoint, upPoint);
        } catch (Exception e) {
            if (e instanceof IllegalMoveException) {
                Toast.makeText(getApplication(), R.string.error_illegal_move, Toast.LENGTH_SHORT)
                        .show();
            }
            // 追加したノードがあれば消す
            if (mNode != null) {
                getController().removeNode(mNode);
            }
            // 例外を投げて終わる
            throw e;
        }
    }

    /**
     * True when the node holds a black or white move at the touched point. A black move is checked
     * first, so a white move on the same node is not looked at.
     */
    private boolean isStoneAt(GameNode node, Point touch) {
        Property nodeStone = node.getPropertyOfType(BlackMove.class);
        Property propStone = node.getPropertyOfType(WhiteMoveProperty.class);

        Point2 p = null;
        if (nodeStone != null) {
            p = ((BlackMove) nodeStone).getPoint();
        } else if (propStone != null) {
            p = ((WhiteMoveProperty) propStone).getPoint();
        }

        return p != null && p.equals(PointConverter.fromPoint(touch));
    }

    /**
     * Swipeモードの有効化
     *
     * @return Swipeモードが有効な場合はtrue,それ以外はfalse
     */
    private boolean isSwipeMode() {
        // Line and arrow tools need distinct start and end points, so they never use swipe mode.
        // Otherwise the MarkupOneByOne preference turns it on, and failing that the tool's
        // isSingle decides.
        if ((getTool() instanceof LineHandler) || (getTool() instanceof ArrowHandler)) return false;

        if (getMarkupOneByOneLiveData().getValue() != null) {
            if ((Boolean) getMarkupOneByOneLiveData().getValue()) return true;
        }

        return getTool().isSingle();
    }

    /**
     * Decides whether handleTouch appends a new node. A null node gives true, and tools other than
     * move tools give false and so edit the current node. A move tool gives false when the current
     * node, its next node, or (at the last node) any sibling already has a move at the point, so
     * handleTouch moves the cursor there instead.
     */
    private boolean canRemoveAt(GameNode node, Point point) {
        if (node == null) return true;
        if (!(getTool() instanceof MoveHandler)) return false;
        // 同じ場所にすでに石がある場合はfalse
        if (isStoneAt(node, point)) return false;

        GameTree controller = node.getParentTree();
        if (controller == null) return true;

        List<GameNode> list = new ArrayList<>();

        if (node != controller.lastNode()) {
            list.add(node.getNextNode());
        } else {
            list.addAll(node.getSiblingNodes());
        }

        for (GameNode n : list) {
            if (n != null && isStoneAt(n, point)) return false;
        }

        return true;
    }

    /**
     * 設定値のロード
     */
    private void loadPreferences() {
        // The value is inverted: a stored MoveModeInsert of true publishes false to
        // insertModeLiveData, and the default of false publishes true.
        SharedPreferences pref = PreferencesUtil.getPreferences(getApplication());

        boolean defaultOver = false;
        boolean checkedOver = pref.getBoolean("MoveModeInsert", defaultOver);
        getInsertModeLiveData().setValue(!checkedOver);

        boolean defaultMarkupOneByOne = true;
        boolean checkedMarkupOneByOne = pref.getBoolean("MarkupOneByOne", defaultMarkupOneByOne);
        getMarkupOneByOneLiveData().setValue(checkedMarkupOneByOne);
    }

    /**
     * タッチ位置に石のあるノードへカーソルを移動する
     */
    private void moveCursorToPoint(GameNode node, Point point) {
        // Mirrors canRemoveAt. The cursor moves to the next node, or at the last node to the first
        // sibling, whose move lies on the touched point; if none matches, the cursor stays.
        if (isStoneAt(node, point)) return;

        GameTree controller = node.getParentTree();
        if (controller == null) return;

        if (node != controller.lastNode()) {
            // nodeの次のノードについて、石が置かれたnodeか判定する
            GameNode nextNode = node.getNextNode();
            if (isStoneAt(nextNode, point)) {
                getController().setCurrentNode2(nextNode);
            }
        } else {
            // 次のノードがない場合、分岐ノードか判定
            if (node.isLastInParentWithSiblings()) {
                // 最後のノード、分岐あり
                for (GameNode sibling : (List<GameNode>) node.getSiblingNodes()) {
                    // 兄弟ノードに移動
                    if (isStoneAt(sibling, point)) {
                        getController().setCurrentNode2(sibling);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 現在のツールの種類を登録する。
     *
     * @param moveType ツールの種類
     */
    private void setMoveType(MarkType moveType) {
        // タイプの違いがあれば新しく登録します。タイプが同じなら登録されているものを使いそのままにします。
        if (!moveType.equals(getMoveTypeLiveData().getValue())) {
            // Setting a LiveData value notifies observers even when it is equal, so this check
            // keeps repeated touch downs from re-notifying.
            getMoveTypeLiveData().setValue(moveType);
        }
    }

    /**
     * Returns true when the release must not edit the board, and a missing start point also
     * returns true. Example with stayTime 100: down at time 1000 and release on the same point at
     * 1050 is ignored because 1050 < 1100, while a release at 1100 is accepted. With stayTime 0 a
     * same-point release is never ignored. In swipe mode a release away from the start point is
     * ignored, because the start point only follows the finger after it rests.
     */
    private boolean isTapIgnored(MotionEvent event, Point point) {
        if (getStartPointLiveData().getValue() == null) return true;

        // タッチ開始の位置とタッチ終了の位置が同じ（シングルタップ）の場合は設定値内の時間は無視する
        boolean condition = ((Point) getStartPointLiveData().getValue()).equals(point) && event.getEventTime() < (lastEventTime + stayTime);
        // シングルタップでの着手の場合
        if (condition) return true;

        // タッチ開始の位置とタッチ終了の位置が違う（スワイプ）の場合は状態による
        // 線のSwipeモードの場合はSwipeが行われてもここで無視する
        return isSwipeMode() && !point.equals(getStartPointLiveData().getValue());
    }

    /**
     * Maps the tool to the marker type shown while touching: move and setup tools by color, line
     * and arrow as LINE, ExclusiveHandler as REGION, anything else as ETC. The checks run in this
     * order, so the first matching class wins.
     */
    private void updateMoveType() {
        RuleHandler tool = getTool();
        MarkType type = MarkType.ETC;
        if (tool instanceof BlackMoveHandler) {
            type = MarkType.MOVE_BLACK;
        } else if (tool instanceof BlackSetupHandler) {
            type = MarkType.ADD_BLACK;
        } else if (tool instanceof WhiteMoveHandler) {
            type = MarkType.MOVE_WHITE;
        } else if (tool instanceof WhiteSetupHandler) {
            type = MarkType.ADD_WHITE;
        } else if (tool instanceof LineHandler || tool instanceof ArrowHandler) {
            type = MarkType.LINE;
        } else if (tool instanceof ExclusiveHandler) {
            type = MarkType.REGION;
        }
        setMoveType(type);
    }

    /**
     * Board coordinates start at 1 and must lie between 1 and the value of
     * gameModel.getCurrentMove(). A missing end point makes the gesture a tap at the start point;
     * for example, down (3,4) with no up gives up (3,4).
     */
    synchronized private void handleTouch() {
        Point down = (Point) getStartPointLiveData().getValue();
        Point up = (Point) getEndPointLiveData().getValue();
        int goban_1d = gameModel.getCurrentMove();

        // マスの座標は1から始まる
        int mDownTouchX;
        int mDownTouchY;
        int mUpTouchX;
        int mUpTouchY;

        // These early returns come before the try block, so the finally that clears the touch
        // points does not run for them.
        if (down == null) {
            Log.w(LOG_TAG, "start point is null.");
            return;
        }

        mDownTouchX = down.x;
        mDownTouchY = down.y;

        if (up != null) {
            mUpTouchX = up.x;
            mUpTouchY = up.y;

            if (mDownTouchX < 1 || mDownTouchX > goban_1d || mUpTouchX < 1 || mUpTouchX > goban_1d) {
                Log.w(LOG_TAG, "Out of board size.");
                return;
            }

            if (mDownTouchY < 1 || mDownTouchY > goban_1d || mUpTouchY < 1 || mUpTouchY > goban_1d) {
                Log.w(LOG_TAG, "Out of board size.");
                return;
            }
        } else {
            mUpTouchX = mDownTouchX;
            mUpTouchY = mDownTouchY;
        }

        try {
            GameNode mCurNode = getController().getCurrentNode();

            final GameNode mNode;
            // 地点数モード以外の場合
            if (!SCORE_TOOL.equals(getTool())) {
                // A new node is appended, in insert mode or not as insertModeLiveData says, and
                // passed on as mNode so placeStone can remove it again if the tool fails.
                if (canRemoveAt(mCurNode, new Point(mDownTouchX, mDownTouchY))) {
                    mCurNode = getController().appendNewNode(Boolean.TRUE.equals(getInsertModeLiveData().getValue()));
                    mNode = mCurNode;
                } else {
                    // A move tool touching an existing move navigates instead of editing; the
                    // finally block still clears the touch.
                    if (getTool() instanceof MoveHandler) {
                        moveCursorToPoint(mCurNode, new Point(mDownTouchX, mDownTouchY));
                        return;
                    } else {
                        mNode = null;
                    }
                }
                placeStone(new Point(mDownTouchX, mDownTouchY), new Point(mUpTouchX, mUpTouchY),
                        mCurNode, mNode);
            } else {
                // Failures of scoring edits are swallowed here instead of being printed like other
                // edit failures.
                try {
                    insertNode(getController(), mCurNode, new Point(mDownTouchX, mDownTouchY), new Point(mUpTouchX, mUpTouchY));
                } catch (Exception e) {
                    // 地点数モードでの例外は無視する
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // ボードをプレイしたらダウンタッチの座標をクリアする
            clearTouch();
        }
    }

    /**
     * Saves the previous scoring state and text for undo before SCORE_TOOL changes its board, then
     * publishes the new state and result text and keeps them as current.
     */
    private void insertNode(SgfGame controller, GameNode curNode, Point startPoint, Point endPoint) {

        // 地点数の確定
        Position position = currentNode;
        if (position != null) {
            undoNodes.add(position);
            undoTexts.add(currentResultText);
        }

        Point2 point = PointConverter.fromPoint(startPoint);
        Point2 endPoint2 = PointConverter.fromPoint(endPoint);
        SCORE_TOOL.apply(controller, curNode, point, endPoint2);

        Position node = SCORE_TOOL.getState();
        String text = buildResultText(SCORE_TOOL.getBoard());

        getNodeLiveData().setValue(node);
        getResultTextLiveData().setValue(text);

        currentNode = node;
        currentResultText = text;
    }

    private RuleHandler getTool() {
        return (RuleHandler) getToolLiveData().getValue();
    }

    /**
     * 地点数の結果テキストを作成する
     * */
    private String buildResultText(ScoringSession board) {
        // A positive score is a black win, a negative score a white win, and anything within 0.1
        // of zero a draw. Example: -6.5 gives the white label, a space outside Japanese locales,
        // then 6.5 with the point unit placed into the win template, followed by a line of scoring
        // instructions.
        final double score = board.getScoreCount().getScore();
        StringBuilder text = new StringBuilder();

        if (Math.abs(score) < 0.1) { // 引き分け
            text.append(getLocalizedString(R.string.result_draw));
        }
        else { // それ以外

            text.append(getLocalizedString(score > 0 ? R.string.black : R.string.white));

            if (!"ja".equals(Locale.getDefault().getLanguage())) {
                text.append(" ");
            }

            // {0}目勝ち
            String moku = String.format(
                    Locale.getDefault(),
                    "%1.1f%s",
                    Math.abs(score),
                    getLocalizedString(R.string.result_editor_score_moku)
            );
            text.append(String.format(getLocalizedString(R.string.result_win_by_score), moku));
        }

        text.append("\n")
                .append(getLocalizedString(R.string.count_check_dead_stones))
                .append(" ")
                .append(getLocalizedString(R.string.count_quit));

        return text.toString();
    }

    /**
     * Start point of the current gesture; null means no gesture is active, and releases are then
     * ignored.
     */
    public MutableLiveData getStartPointLiveData() {
        if (startPointLiveData == null) {
            startPointLiveData = new MutableLiveData();
        }
        return startPointLiveData;
    }

    public MutableLiveData getEndPointLiveData() {
        if (endPointLiveData == null) {
            endPointLiveData = new MutableLiveData();
        }
        return endPointLiveData;
    }

    public int getTouchMarginTop() {
        return touchMarginTop;
    }

    /**
     * Binds the editor to a game: registers the turn listener, gives both move tools the game,
     * sets the label type of each label tool and loads the insert and one-by-one preferences.
     */
    void attachGame(GameControl gameModel) {
        // The listener of an earlier attach is removed, so only one is ever registered.
        if (this.gameModel != null) this.gameModel.removeListener(boardListener);
        this.gameModel = gameModel;
        boardListener = new NodeChangeListener();
        this.gameModel.addListener(boardListener);
        MOVE_BLACK_TOOL.setEditor(this.gameModel);
        MOVE_WHITE_TOOL.setEditor(this.gameModel);
        // mLabelHandlerのタイプを設定する
        UPPERCASE_INPUT.setLabelType(LabelType.UPPERCASE);
        LOWERCASE_INPUT.setLabelType(LabelType.LOWERCASE);
        HIRAGANA_INPUT.setLabelType(LabelType.HIRAGANA);
        IROHA_INPUT.setLabelType(LabelType.IROHA);
        FREE_TEXT_INPUT.setLabelType(LabelType.FREE_TEXT);
        loadPreferences();
    }

    /**
     * Reads the PutStone preference with a resource default and applies it through setPutStone,
     * which also writes it back.
     */
    public void loadPutStoneSetting() {
        boolean defaultOver = getApplication().getResources().getBoolean(R.bool.put_stone_default_over);
        boolean checkedOver = PreferencesUtil.getPreferences(getApplication()).getBoolean("PutStone", defaultOver);
        setPutStone(checkedOver);
    }

    public boolean isIgnoringTouch() {
        return ignoringTouch;
    }

    /**
     * Starts a gesture: the dwell clock starts now, and the start and current points both become
     * the touched point.
     */
    void onTouchDown(MotionEvent ev, Point point) {
        this.lastEventTime = ev.getEventTime();
        getTouchPointLiveData().setValue(point);
        getStartPointLiveData().setValue(point);
        updateMoveType();
    }

    /**
     * Without a start point the gesture was already cleared, so only the current point is reset.
     * The dwell clock restarts whenever the finger reaches a new point. In swipe mode, once the
     * finger has rested for stayTime, the start point jumps to the current point, so a swipe edits
     * where the finger last rested.
     */
    void onTouchMove(MotionEvent ev, Point point) {
        if (getStartPointLiveData().getValue() == null) {
            getTouchPointLiveData().setValue(null);
            return;
        }

        if (!point.equals(getTouchPointLiveData().getValue())) {
            this.lastEventTime = ev.getEventTime();
        }

        if (isSwipeMode() && ev.getEventTime() >= this.lastEventTime + stayTime) {
            // スワイプした時間が設定値より大きい場合はタッチイベントの開始座標を更新する
            getStartPointLiveData().setValue(point);
        }
        getTouchPointLiveData().setValue(point);
    }

    /**
     * Either discards the gesture with a hint to touch longer, or stores the end point and runs
     * handleTouch; the dwell clock is reset in both cases.
     */
    void onTouchUp(MotionEvent ev, Point point) {
        if (this.isTapIgnored(ev, point)) {
            Toast.makeText(getApplication(),
                    getLocalizedString(R.string.touch_longer),
                    Toast.LENGTH_SHORT)
                    .show();
            // 着手していないのでタッチしたポイントの座標をクリアする
            clearTouch();
        } else {
            getEndPointLiveData().setValue(point);
            handleTouch();
        }
        this.lastEventTime = 0;// 0秒に設定
    }

    /**
     * Appends a node and adds a move for the selected move tool's color, with a point value built
     * by PointValue.fromString, then switches to the other move tool. With any other tool the node
     * is appended with no move property.
     */
    void placeText() {
        final GameNode mNode = getController().appendNewNode(Boolean.TRUE.equals(getInsertModeLiveData().getValue()));

        PointValue pv;
        try {
            pv = PointValue.fromString("");
            RuleHandler rule = MOVE_BLACK_TOOL;

            if (rule.equals(getTool())) {
                getController().addProperty(mNode, new BlackMove(pv));
                setTool(MOVE_WHITE_TOOL);
            } else if (MOVE_WHITE_TOOL.equals(getTool())) {
                getController().addProperty(mNode, new WhiteMoveProperty(pv));
                setTool(rule);
            }
        } catch (PropValueException ignored) {
        }
    }

    public void setIgnoringTouch(boolean ignoringTouch) {
        this.ignoringTouch = ignoringTouch;
    }

    /**
     * getTool reads this holder, so the new tool takes effect for the next gesture.
     */
    public void setTool(RuleHandler rule) {
        getToolLiveData().setValue(rule);
    }

    /**
     * 地点数モードの状態変更
     *
     * @param showScoreDialog trueで地点数モードに入り、falseで地点数モードから抜ける
     */
    void setScoringMode(boolean showScoreDialog) {
        // Entering builds a territory estimate from the current position and the game's komi,
        // clears its marks, saves the current tool and selects SCORE_TOOL; if the game has no
        // position, entering does nothing. Leaving restores the saved tool. Both directions empty
        // the undo deques.
        if (showScoreDialog) {
            // 地点数モードに切り替え
            Position html = gameModel.getPosition();
            if (html == null) {
                Log.w(LOG_TAG, "GobanModel is null.");
                return;
            }

            // 地点数モードフラグ
            getScoringLiveData().setValue(Boolean.TRUE);
            double komi = getController().getKomi();
            ScoringSession board = new TerritoryEstimator(html, komi);
            board.clearMarks();
            SCORE_TOOL.setBoard(board);
            this.lastTool = getTool();
            this.setTool(SCORE_TOOL);
            Position node = SCORE_TOOL.getState();
            undoNodes.clear();
            getNodeLiveData().setValue(node);
            String text = buildResultText(board);
            getResultTextLiveData().setValue(text);
            undoTexts.clear();
            this.currentNode = node;
            this.currentResultText = text;
        } else {
            // 通常モードのルールに切り替え
            getScoringLiveData().setValue(Boolean.FALSE);
            getResultTextLiveData().setValue("");
            undoNodes.clear();
            undoTexts.clear();
            getNodeLiveData().setValue(null);
            this.currentNode = null;
            this.currentResultText = null;
            this.setTool(lastTool);
        }
    }

    void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setPutStone(boolean putStone) {
        PreferencesUtil.getEditor(getApplication())
                .putBoolean("PutStone", putStone)
                .apply();
        // Example: with StayTime 150, enabling gives a stay time of 150, while disabling gives 0,
        // so taps are accepted at once and swipe mode moves the start point on every move event.
        long defaultTime = 100;
        long checkedTime = PreferencesUtil.getPreferences(getApplication()).getLong("StayTime", defaultTime);
        setStayTime(putStone ? checkedTime : 0);

        // タッチ領域の調整
        float defaultSpace = 1;
        float checkedSpace = PreferencesUtil.getPreferences(getApplication()).getFloat("TouchSpace", defaultSpace);
        // Each margin is the resource dimension times TouchSpace, truncated to int; with
        // TouchSpace 1.5 and a 40px dimension it is 60, and 0 when the setting is off.
        touchMarginTop =
                putStone ? (int) (getApplication().getResources().getDimension(R.dimen.TouchAreaTopMargin) * checkedSpace) : 0;
        touchMarginBottom =
                putStone ? (int) (getApplication().getResources().getDimension(R.dimen.TouchAreaBottomMargin) * checkedSpace) : 0;
        // Observers size the touch strip from the margins, so they hear of the change last.
        getPutStoneLiveData().setValue(putStone);
    }

    public void setStayTime(long stayTime) {
        this.stayTime = stayTime;
    }

    /**
     * 編集操作の取り消し
     * */
    void undo() {
        // 直前の編集状態を取得する
        Position node = undoNodes.pollLast();
        // pollLast takes the most recent entry; on empty deques both are null and nothing changes.
        // SCORE_TOOL gets the saved state back, and the state it then reports is what gets
        // published.
        String text = undoTexts.pollLast();

        if (node != null && text != null) {
            SCORE_TOOL.setState(node);
            Position html = SCORE_TOOL.getState();
            getNodeLiveData().setValue(html);
            getResultTextLiveData().setValue(text);
            this.currentNode = html;
            this.currentResultText = text;
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Unregisters the turn listener so the game no longer calls into this cleared view model.
        if (gameModel != null)
            gameModel.removeListener(boardListener);

    }

    /**
     * Removes, through the controller, each listed markup property found on the current node;
     * without a current node nothing happens.
     */
    public void clearMarkups() {
        SgfGame controller = getController();
        GameNode mCurrentNode = controller.getCurrentNode();

        if (mCurrentNode != null) {
            // マーカーを消去
            for (String prop : EditorViewModel.MARKUP_TYPES) {
                if (mCurrentNode.hasProperty(prop)) {
                    controller.removeCurrentProperty(prop);
                }
            }
        }
    }

    /**
     * Ends the gesture; with no start point, later moves and releases are ignored until the next
     * touch down.
     */
    void clearTouch() {
        getStartPointLiveData().setValue(null);
        getEndPointLiveData().setValue(null);
        getTouchPointLiveData().setValue(null);
    }

    /**
     * Null until loadPreferences sets it; handleTouch and placeText treat null as not inserting,
     * because they compare with Boolean.TRUE.
     */
    public MutableLiveData getInsertModeLiveData() {
        if (insertModeLiveData == null) {
            insertModeLiveData = new MutableLiveData();
        }
        return insertModeLiveData;
    }

    /**
     * Starts as false, so move tools get replace mode false until the UI sets it.
     */
    public MutableLiveData getBooleanInputLiveData() {
        if (booleanInputLiveData == null) {
            booleanInputLiveData = new MutableLiveData(false);
        }
        return booleanInputLiveData;
    }

    int getTouchMarginBottom() {
        return touchMarginBottom;
    }

    public MutableLiveData getToolLiveData() {
        if (toolLiveData == null) {
            toolLiveData = new MutableLiveData();
        }
        return toolLiveData;
    }

    public MutableLiveData getScoringLiveData() {
        if (scoringLiveData == null) {
            scoringLiveData = new MutableLiveData();
        }
        return scoringLiveData;
    }

    public MutableLiveData getTouchPointLiveData() {
        if (touchPointLiveData == null) {
            touchPointLiveData = new MutableLiveData();
        }
        return touchPointLiveData;
    }

    MutableLiveData getMoveTypeLiveData() {
        if (moveTypeLiveData == null) {
            moveTypeLiveData = new MutableLiveData();
        }
        return moveTypeLiveData;
    }

    MutableLiveData getNodeLiveData() {
        if (nodeLiveData == null) {
            nodeLiveData = new MutableLiveData();
        }
        return nodeLiveData;
    }

    MutableLiveData getResultTextLiveData() {
        if (resultTextLiveData == null) {
            resultTextLiveData = new MutableLiveData();
        }
        return resultTextLiveData;
    }

    /**
     * Starts as the empty string and supplies the text of a free-text label tool in placeStone.
     */
    public MutableLiveData getTextInputLiveData() {
        if (textInputLiveData == null) {
            textInputLiveData = new MutableLiveData("");
        }
        return textInputLiveData;
    }

    int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Null until loadPreferences sets it; isSwipeMode treats null like false.
     */
    public MutableLiveData getMarkupOneByOneLiveData() {
        if (markupOneByOneLiveData == null) {
            markupOneByOneLiveData = new MutableLiveData();
        }
        return markupOneByOneLiveData;
    }

    public MutableLiveData getPutStoneLiveData() {
        if (putStoneLiveData == null) {
            putStoneLiveData = new MutableLiveData();
        }
        return putStoneLiveData;
    }
}
