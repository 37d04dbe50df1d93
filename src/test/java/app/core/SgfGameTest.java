/*
 * Checks GameNode and SgfGame directly: property replacement, the cursor over a nested tree,
 * handicap placement and the charset fallback, with copy supplying a Java-serialization round
 * trip.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.Charset;

import net.calvavio.sgf.SgfTreePath;

import org.junit.Test;

import sgf.property.CommentProperty;

/**
 * The record model: nodes, cursor, handicap stones and Java serialization.
 */
public class SgfGameTest {
    private final SgfGame game = new SgfGame();

    /**
     * Serializes the object into memory and reads it back, so the result is rebuilt only from the
     * serialized state.
     */
    private static Object copy(Object o) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(o);
        return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }

    @Test
    public void nodeKeepsAReplacedProperty() throws Exception {
        GameNode node = new GameNode().addProperty(new CommentProperty("a")).addProperty(new CommentProperty("b"));
        // A second C property replaces the first, and the serialized copy shows the same single
        // C[b].
        assertEquals(";C[b]", copy(node).toString());
        node.removeProperty("C").addProperty(new CommentProperty("c"));
        assertEquals(";C[c]", node.toString());
    }

    /**
     * The timeout makes a hanging cursor lookup fail the test instead of stalling the run.
     */
    @Test(timeout = 5000)
    public void cursorWalksIntoASingleChildTreeAndSurvivesAStalePath() {
        game.pasteSgf("(;FF[4]GM[1]SZ[19]ST[0](;B[pd];W[dd]))");
        GameNode move = game.getCurrentNode().getNextNode();
        assertEquals(";B[pd]", move.toString());
        game.setCurrentNode2(move.getNextNode());
        // A path that does not match the tree leaves the cursor on W[dd]; after the collection is
        // cleared the same path gives a null current node rather than an exception.
        game.setCursorPath(new SgfTreePath(3, 7));
        assertEquals(";W[dd]", game.getCurrentNode().toString());
        game.getGameCollection().clear();
        game.setCursorPath(new SgfTreePath(3, 7));
        assertNull(game.getCurrentNode());
    }

    @Test
    public void handicapFourWithoutCentreTakesAllCorners() throws Exception {
        // Four stones with no centre stone go on the four 4-4 points, listed in sorted order.
        assertEquals("AB[dd][dp][pd][pp]", HandicapPoints.getInstance().getHandicapPointsChecked(19, 4, false).toString());
    }

    @Test
    public void emptyCharsetAndDeserializedGameStillWork() throws Exception {
        game.clearProperty(game.getCurrentNode(), game.getRootProperty("CA"));
        // With CA removed from the root, the game falls back to the platform's default charset.
        assertEquals(Charset.defaultCharset(), game.getCharset());
        // The error handler is present again after deserialization, so a restored game still has
        // somewhere to report to.
        assertNotNull(((SgfGame) copy(game)).getErrorHandler());
    }
}
