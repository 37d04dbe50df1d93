/*
 * Each test loads a small record through pasteSgf, moves to the end of its main line, and checks
 * the Go rules on the resulting boards. It covers captures and prisoner counts, refusal of
 * suicide, of occupied points and of an immediate ko retake, passes, scoring with komi and a dead
 * stone, and reading of results and star points. Boards come either from playMove followed by
 * getPosition, or from the move executor for a given MoveSequence. Coordinates are 1-based, so SGF
 * letter a is 1 on both axes.
 */
package app.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.board.Board;
import app.board.GameController;
import app.board.GameResult;
import app.board.HandicapPoints;
import app.board.MoveSequence;
import app.board.PointState;
import app.board.Position;
import app.board.TerritoryEstimator;
import app.core.GameNode;
import app.core.GameTree;
import app.core.Point2;
import app.core.SgfGame;
import app.exception.IllegalCoordinateException;
import app.exception.IllegalMoveException;
import sgf.value.Color2;

/**
 * The Go rules as the screens reach them: ControllerFactory -> controller -> SgfGame (records
 * read by the app's background parser), positions from the controller's PositionProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class ControllerRulesTest {

    private ControllerFactory factory;
    private GameController controller;
    private SgfGame game;

    @Before
    public void setUp() {
        // The parser's AsyncTask runs at once; its results are delivered by idling the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        factory = new ControllerFactory();
        controller = factory.createGameController();
        controller.attachBoardListener();
        game = controller.getTree();
    }

    /** Reads the record and moves to the end of its main line; returns that node. */
    private GameNode load(String sgf) {
        game.pasteSgf(sgf);
        shadowOf(Looper.getMainLooper()).idle();
        return factory.createNode(game).getFifthNode();
    }

    /**
     * Returns only the board for the moves up to node, taken from the move executor instead of
     * played through playMove.
     */
    private Board board(GameNode node) throws Exception {
        return controller.getMoveExecutor().getPosition(new MoveSequence(node)).getBoard();
    }

    /**
     * Passes only if playMove throws one of the two exceptions; an accepted move reaches fail.
     */
    private void assertRefused(GameNode node) {
        try {
            controller.playMove(new MoveSequence(node));
            fail("accepted " + node);
        } catch (IllegalMoveException | IllegalCoordinateException expected) {
        }
    }

    @Test
    public void capturesOneStoneAndAGroupWithPrisoners() throws Exception {
        // On 9x9, W[aa] at (1,1) has two liberties, (2,1) and (1,2); B[ab] fills the last one and
        // captures it.
        GameNode last = load("(;GM[1]SZ[9];B[ba];W[aa];B[ab])");
        controller.playMove(new MoveSequence(last));
        Position shown = controller.getPosition();
        assertSame(last, shown.getNode());
        assertEquals(PointState.EMPTY, shown.getBoard().getPoint(1, 1));
        assertEquals(1, shown.getBoard().getDeadWhite());
        assertEquals(0, shown.getBoard().getDeadBlack());

        // White's three edge stones, (1,1) to (3,1), lose their last liberty to B[da] at (4,1) and
        // are captured together.
        last = load("(;GM[1]SZ[9];B[ab];W[aa];B[bb];W[ba];B[cb];W[ca];B[da])");
        controller.playMove(new MoveSequence(last));
        Board b = controller.getPosition().getBoard();
        for (int x = 1; x <= 3; x++) assertEquals(PointState.EMPTY, b.getPoint(x, 1));
        assertEquals(3, b.getDeadWhite());
        // Seven moves are counted, and after black's seventh, white is to move.
        assertEquals(7, b.getMoveNumber());
        assertEquals(Color2.WHITE, b.getNextPlayer());
    }

    @Test
    public void refusesSuicideAndOccupiedPoint() throws Exception {
        // W[aa] would sit on (1,1) with both neighbours black and capture nothing, so it is
        // suicide and refused; the board before it keeps (1,1) empty.
        GameNode last = load("(;GM[1]SZ[9];B[ba];W[ee];B[ab];W[aa])");
        assertRefused(last);
        assertEquals(PointState.EMPTY, board(last.findPreviousNode()).getPoint(1, 1));
        // W[ee] lands on black's stone at (5,5).
        assertRefused(load("(;GM[1]SZ[9];B[ee];W[ee])"));
    }

    @Test
    public void refusesKoRetakeButNotAfterAnExchange() throws Exception {
        // B[cb] at (3,2) captures the white stone at (2,2) and keeps that point as its only
        // liberty, so W[bb] at once would retake; the second variation first exchanges W[gg] and
        // B[hh].
        GameNode retake = load("(;GM[1]SZ[9]AB[ba][ab][bc]AW[ca][bb][db][cc];B[cb](;W[bb])(;W[gg];B[hh];W[bb]))");
        Board taken = board(retake.findPreviousNode());
        assertEquals(PointState.EMPTY, taken.getPoint(2, 2));
        assertEquals(1, taken.getDeadWhite());
        assertRefused(retake);

        // Child tree 1 of the game tree is the second variation; its last node is the delayed
        // W[bb], which is allowed and captures B[cb].
        GameTree later = game.getGameCollection().getChildTree(0).getChildTree(1);
        Board b = board(later.lastNode());
        assertEquals(PointState.WHITE, b.getPoint(2, 2));
        assertEquals(PointState.EMPTY, b.getPoint(3, 2));
        assertEquals(1, b.getDeadBlack());
    }

    @Test
    public void passKeepsStonesAndSwitchesTurn() throws Exception {
        // W[] and B[tt] are both passes on 19x19.
        GameNode last = load("(;GM[1]SZ[19];B[pd];W[];B[tt])");
        controller.playMove(new MoveSequence(last));
        Board whitePass = board(last.findPreviousNode());
        assertEquals(Color2.BLACK, whitePass.getNextPlayer());
        // A pass leaves the last move at pd, (16,4), but still counts in the move number.
        assertEquals(Point2.of(16, 4), whitePass.getLastMove());
        assertEquals(2, whitePass.getMoveNumber());
        Board blackPass = controller.getPosition().getBoard();
        assertEquals(Color2.WHITE, blackPass.getNextPlayer());
        assertEquals(Point2.of(16, 4), blackPass.getLastMove());
        assertEquals(3, blackPass.getMoveNumber());
        // Neither pass changes any stone.
        assertTrue(blackPass.sameBoard(whitePass));
    }

    @Test
    public void countsTerritoryWithKomiAndADeadStone() throws Exception {
        // On 5x5 black holds column c and white column d; the white stone at aa, (1,1), sits on
        // black's side among nine other empty points, against white's five.
        GameNode root = load("(;GM[1]SZ[5]KM[0.5]AB[ca][cb][cc][cd][ce]AW[da][db][dc][dd][de][aa])");
        Position position = controller.getMoveExecutor().getPosition(new MoveSequence(root));
        // Komi comes from KM[0.5] in the root.
        TerritoryEstimator scoring = new TerritoryEstimator(position, game.getKomi());
        scoring.clearMarks();
        // The live white stone at aa makes black's side dame: 0 - 5 - 0.5.
        assertEquals(-5.5, scoring.getScoreCount().getScore(), 1e-9);
        scoring.getPosition();
        scoring.markWhiteDead(Point2.of(1, 1));
        scoring.finish();
        // Dead at aa: 9 points + its point + one prisoner against 5, komi 0.5.
        assertEquals(1, scoring.getScoreCount().getDeadWhite());
        assertEquals(5.5, scoring.getScoreCount().getScore(), 1e-9);
        // The dead stone stays on the board, marked DEAD_WHITE, instead of being removed.
        assertEquals(PointState.DEAD_WHITE, scoring.getPosition().getBoard().getPoint(1, 1));
    }

    @Test
    public void readsJapaneseResultsAndStarPoints() {
        // The Japanese wording of a black win by resignation must describe the same as B+R.
        assertEquals(GameResult.parse("B+R").describe(Locale.ENGLISH),
                GameResult.parse("黒中押し勝ち").describe(Locale.ENGLISH));
        // A white win by one and a half points written in Japanese must describe the same as bare
        // W+.
        assertEquals(GameResult.parse("W+").describe(Locale.ENGLISH),
                GameResult.parse("白1目半勝ち").describe(Locale.ENGLISH));
        // isStarPoint takes the board size, then x and y: (4,4) on 7x7 and the 9x9 centre (5,5)
        // are not star points, while (3,7) on 9x9, the 13x13 centre and (10,4) on 19x19 are.
        HandicapPoints stars = HandicapPoints.getInstance();
        assertFalse(stars.isStarPoint(7, 4, 4));
        assertFalse(stars.isStarPoint(9, 5, 5));
        assertTrue(stars.isStarPoint(9, 3, 7));
        assertTrue(stars.isStarPoint(13, 7, 7));
        assertTrue(stars.isStarPoint(19, 10, 4));
    }
}
