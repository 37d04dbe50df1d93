/*
 * Pastes SGF text or loads an SGF file into an SgfGame, then checks the parsed tree, the text the
 * game writes back and the reports its error handler receives. Before each test the handler is
 * replaced by one that appends "LEVEL message" to a list, so a test can assert how many reports
 * came and at which level.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Reading SGF through SgfGame.pasteSgf and loadFile, which use SgfFileHandler.
 */
public class SgfFileHandlerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final SgfGame game = new SgfGame();
    private final List<String> errors = new ArrayList<>();

    @Before
    public void setUp() {
        game.setErrorHandler(new AbstractLogger() {
            @Override
            public void logRecord(Level level, String msg, Throwable thrown) {
                // When a report has no message, its throwable is recorded instead.
                errors.add(level + " " + (msg != null ? msg : thrown));
            }
        });
    }

    @Test
    public void recordReadsAndWritesBackTheSame() {
        String[] tokens = {
            "(;FF[4]GM[1]SZ[19]CA[UTF-8]ST[0]PB[Black]PW[White]KM[6.5]RE[B+R]DT[2024-01-02]GC[intro]",
            ";B[pd]C[say \\] and \\\\ here]", ";W[dp]",
            "(;B[pp]CR[qq]LB[dd:A][pq:B]MA[ff]SQ[ee]TR[cc][dc]", ";W[qq])",
            "(;B[dd]AW[aa][bb]C[second])", ")",
            "(;FF[4]GM[1]SZ[9]ST[0]", ";AB[cc][gg]AW[cg]", ";B[ee]", ")"};
        // The tokens are pasted with a newline and spaces between them but expected back joined
        // with nothing, so whitespace between nodes and trees is dropped on reading and not
        // written back.
        game.pasteSgf(String.join("\n  ", tokens));
        assertEquals(String.join("", tokens), game.toString());
        assertEquals(2, game.getGameCollection().childCount());
        GameNode move = game.getCurrentNode().getNextNode();
        // Reading undoes the escapes: \] becomes ] and \\ becomes a single backslash.
        assertEquals("say ] and \\ here", move.getPropertyByKey("C").getFirstValueText());
        assertEquals(2, move.getNextNode().getSiblingNodes().size());
        assertEquals("Black", game.getGameInfoValue("PB"));
        assertTrue(errors.toString(), errors.isEmpty());
    }

    @Test
    public void shiftJisFileReadsByItsCharsetProperty() throws Exception {
        File file = folder.newFile("sjis.sgf");
        Files.write(file.toPath(), "(;FF[4]GM[1]SZ[19]CA[Shift_JIS]PB[本因坊秀策];B[pd]C[黒の一手])"
                .getBytes("Shift_JIS"));
        // UTF-8 is passed, but the file's CA[Shift_JIS] decides how it is read, and the game keeps
        // that charset afterwards.
        game.loadFile(file, Charset.forName("UTF-8"), true, null);
        assertEquals("本因坊秀策", game.getGameInfoValue("PB"));
        assertEquals("黒の一手", game.getCurrentNode().getNextNode().getPropertyByKey("C").getFirstValueText());
        assertEquals(Charset.forName("Shift_JIS"), game.getCharset());
    }

    @Test
    public void unknownPropertyAndBadValueAreKeptAndReported() {
        game.pasteSgf("(;FF[4]GM[1]SZ[19]ST[0]XX[custom];B[zzz];W[dd])");
        assertEquals("(;FF[4]GM[1]SZ[19]ST[0]XX[custom];B[zzz];W[dd])", game.toString());
        // The unknown XX and the malformed B[zzz] are both written back unchanged, and exactly one
        // report, at WARNING level, is made.
        assertEquals(1, errors.size());
        assertTrue(errors.get(0), errors.get(0).startsWith("WARNING"));
    }

    @Test
    public void missingCloseParenIsReported() {
        game.pasteSgf("(;FF[4]GM[1]SZ[19]ST[0];B[pd]");
        // Text ending without ')' gives one SEVERE report, and the tree read so far is kept and
        // written back closed.
        assertEquals("[SEVERE SGF text ends without ')']", errors.toString());
        assertEquals("(;FF[4]GM[1]SZ[19]ST[0];B[pd])", game.toString());
    }
}
