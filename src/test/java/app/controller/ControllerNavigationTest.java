/*
 * Loads one record with a twelve-move main line and a two-way branch, then drives the navigation
 * commands from NodeRelations. Through at, each step checks that the returned node, the game's
 * cursor and the controller's position agree. top holds the three nodes before the fork, main the
 * first variation and branch the second, whose first node forks again. Each test's first call is
 * getEighthNode, which returns the root.
 */
package app.controller;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.board.GameController;
import app.board.NodeRelations;
import app.core.GameNode;
import app.core.GameTree;
import app.core.SgfGame;

/**
 * The ten navigation commands (NodeRelations from ControllerFactory) on a record with branches
 * and comments; the controller's position follows the cursor.
 */
@RunWith(RobolectricTestRunner.class)
public class ControllerNavigationTest {

    /**
     * Comments sit on the root, B[pd], W[qf] (main index 5) and both branch nodes; only the first
     * three lie on the path the comment tests walk.
     */
    private static final String RECORD = "(;GM[1]SZ[19]C[start];B[pd]C[first];W[dp]"
            + "(;B[pp];W[dd];B[fq];W[cn];B[jp];W[qf]C[mid];B[nc];W[rd];B[qc];W[ql];B[qn];W[nq])"
            + "(;B[dc]C[var](;W[ce])(;W[cd]C[var2])))";

    private GameController controller;
    private SgfGame game;
    private NodeRelations nav;
    private List<GameNode> top;
    private List<GameNode> main;
    private GameTree branch;

    @Before
    public void setUp() {
        // AsyncTasks run on the calling thread, so pasteSgf parses at once; idling the main looper
        // then delivers the parsed tree before the lists are read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ControllerFactory factory = new ControllerFactory();
        controller = factory.createGameController();
        controller.attachBoardListener();
        game = controller.getTree();
        nav = factory.createNode(game);
        game.pasteSgf(RECORD);
        shadowOf(Looper.getMainLooper()).idle();
        // Child tree 0 of the collection is the game; its child trees 0 and 1 are the two
        // variations after W[dp].
        GameTree root = game.getGameCollection().getChildTree(0);
        top = root.getNodes();
        main = root.getChildTree(0).getNodes();
        branch = root.getChildTree(1);
    }

    /** The command returned the node, the cursor is on it and the controller shows it. */
    private void at(GameNode expected, GameNode returned) {
        assertSame(expected, returned);
        assertSame(expected, game.getCurrentNode());
        assertSame(expected, controller.getPosition().getNode());
    }

    @Test
    public void startEndNextAndPrevious() {
        at(top.get(0), nav.getEighthNode());
        at(top.get(1), nav.getSecondNode());
        // Moves on to W[dp] unchecked, so the next call must cross the fork into the first
        // variation.
        nav.getSecondNode();
        at(main.get(0), nav.getSecondNode());
        at(top.get(2), nav.getSixthNode());
        // getFifthNode goes to the last node of the main line, W[nq] at index 11.
        at(main.get(11), nav.getFifthNode());
        at(top.get(0), nav.getEighthNode());
        // At the root getSixthNode returns null and leaves the cursor where it was.
        assertNull(nav.getSixthNode());
        assertSame(top.get(0), game.getCurrentNode());
    }

    @Test
    public void jumpsTenNodesAndStopsAtTheEnds() {
        nav.getEighthNode();
        // Ten steps forward from the root are top 1 and 2, then main 0 to 7.
        at(main.get(7), nav.getSeventhNode());
        // Only four nodes remain, so the jump stops at the end instead of failing.
        at(main.get(11), nav.getSeventhNode());
        at(main.get(1), nav.getFirstNode());
        // Back from main 1 only four nodes remain, so the jump stops at the root.
        at(top.get(0), nav.getFirstNode());
    }

    @Test
    public void findsNextAndPreviousComment() {
        nav.getEighthNode();
        // The search skips the root's own comment and finds B[pd]; the next comment on the path is
        // W[qf].
        at(top.get(1), nav.getFourthNode());
        at(main.get(5), nav.getFourthNode());
        // With no later comment on the main line it returns null, and the cursor stays on W[qf].
        assertNull(nav.getFourthNode());
        assertSame(main.get(5), game.getCurrentNode());
        // getTenthNode searches backwards: B[pd], then the root's comment, then null.
        at(top.get(1), nav.getTenthNode());
        at(top.get(0), nav.getTenthNode());
        assertNull(nav.getTenthNode());
    }

    @Test
    public void goesToNextAndPreviousBranch() {
        nav.getEighthNode();
        // From the root getThirdNode stops at W[dp], the last node before the first fork, then at
        // B[dc], where the second branch forks again; a further call there returns the same node.
        at(top.get(2), nav.getThirdNode());
        at(branch.firstNode(), nav.getThirdNode());
        at(branch.firstNode(), nav.getThirdNode());
        // From inside the first variation it also lands on B[dc].
        game.setCurrentNode2(main.get(3));
        at(branch.firstNode(), nav.getThirdNode());
        // From W[cd] in the second sub-branch, getNinthNode goes back to B[dc], then to W[dp], and
        // then stays there.
        game.setCurrentNode2(branch.getChildTree(1).firstNode());
        at(branch.firstNode(), nav.getNinthNode());
        at(top.get(2), nav.getNinthNode());
        at(top.get(2), nav.getNinthNode());
    }
}
