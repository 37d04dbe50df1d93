/*
 * Writes a record's lines, joined by CRLF and encoded in Shift_JIS, to a temporary file, runs an
 * NGF, GIB or UGF converter set to that charset on it, and compares the SGF text returned. The
 * default locale is fixed to US before each test so the expected text does not vary with the
 * machine's locale.
 */
package app.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.converter.sgf.Converter;
import app.converter.sgf.PmSgfConverter;
import app.converter.sgf.RecordSgfConverter;
import app.converter.ugf.UgfConverter;
import app.core.SgfGame;

/**
 * NGF, GIB and UGF records read from files through the converters, as GobanViewModel opens them.
 */
public class ConvertersTest {
    private static final String NL = System.lineSeparator();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        Locale.setDefault(Locale.US);
    }

    /**
     * The name gives the record type's extension; TemporaryFolder.newFile fails on a name already
     * made in the same test, so each test calls this once. The charset set here must match the
     * bytes written or the Japanese text decodes wrongly.
     */
    private String convert(Converter converter, String name, String... lines) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), String.join("\r\n", lines).getBytes("Shift_JIS"));
        converter.setCharset(Charset.forName("Shift_JIS"));
        return converter.convertFile(file);
    }

    @Test
    public void ngfHeaderLinesAndMoves() throws Exception {
        // Komi 6 comes back as KM[6.5], the date 20150301 as DT[2015-03-01], and a name with a
        // rank such as 本因坊 9段P splits into PW[本因坊] and WR[9p]; the two move lines become B[pd] and
        // W[dp].
        String sgf = convert(new PmSgfConverter(), "a.ngf",
                "名人戦", "19", "本因坊 9段P", "黒 [x] 3段", "user", "0", "-", "6", "20150301", "-",
                "黒中押し勝ち", "2", "PMAABQEAA", "PMABWEQAA");
        // The ']' inside the black name is escaped as \] in SGF, which the Java literal writes as
        // \\].
        assertEquals("(;FF[4]GM[1]ST[0]CA[Shift_JIS]GN[名人戦]SZ[19]PW[本因坊]WR[9p]PB[黒 [x\\]]BR[3d]"
                + "US[user]KM[6.5]DT[2015-03-01]RE[黒中押し勝ち];B[pd];W[dp])", sgf);
    }

    @Test
    public void gibPlayersRanksAndMoves() throws Exception {
        // The header lies between \HS and \HE and the moves between \GS and \GE; a rank in
        // parentheses after a name goes to BR or WR.
        String sgf = convert(new RecordSgfConverter(), "a.gib",
                "\\HS", "\\[GAMEBLACKNAME=panda [a](7p)\\]", "\\[GAMEWHITENAME=tiger(9d)\\]",
                "\\[GAMECONDITION=6.5\\]", "\\[GAMERESULT=B+R\\]", "\\[GAMEDATE=2024-01-02\\]", "\\HE",
                "\\GS", "2 1 0", "INI 0 1 0 &4", "STO 0 2 1 15 3", "STO 0 3 2 3 15", "\\GE");
        assertEquals("(;FF[4]GM[1]ST[0]SZ[19]CA[Shift_JIS]PB[panda [a\\]]BR[7p]PW[tiger]WR[9d]KM[6.5]"
                + "RE[B+R]DT[2024-01-02];B[pd];W[dp])", sgf);
    }

    @Test
    public void ugfHeaderMovesAndFigureIntoTheGame() throws Exception {
        SgfGame game = new SgfGame();
        String sgf = convert(new UgfConverter(game), "a.ugf",
                "[Header]", "Title=Final", "Size=19", "PlayerB=Black Player,9p", "PlayerW=White Player,8p",
                "Winner=B,5.5", "Date=2024/01/02", "Hdcp=0,6.5",
                "[Data]", "PP,B1,1,0", "DD,W1,2,0", "QD,B1,3,0",
                "[Figure]", ".Fig,1,0,0,0,0,Note,2,0", ".Text", "Good shape.", ".EndText",
                "PP,B1,1,0", "DD,W1,2,0", ".EndFig");
        // UgfConverter writes into the SgfGame it was given, so its returned text equals that
        // game's SGF.
        assertEquals(sgf, game.toString());
        for (String prop : new String[] {"GN[Final]", "PB[Black Player]", "BR[9p]", "PW[White Player]",
                "WR[8p]", "RE[B+5.5]", "DT[2024-01-02]", "KM[6.5]"}) {
            assertTrue(prop + " in " + sgf, sgf.contains(prop));
        }
        // The figure's two moves come back as labels 1 and 2 on their points, and its note and
        // text as one comment, all on the second move's node; the third data line, QD, follows as
        // B[qp].
        assertTrue(sgf, sgf.endsWith(";B[pd];W[dp]LB[dp:2][pd:1]C[Note2: Good shape.];B[qp])"));
    }
}
