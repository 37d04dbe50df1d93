/*
 * Turns a fixed-layout PM text record into an SGF game string. convert splits the text into lines
 * and picks a handler by each line's index: the first twelve lines are header fields and every
 * later line is a candidate move. All handlers append to the shared out builder, which convert
 * replaces on each call. appendHandicap reads boardSize, so the board size line must be handled
 * before the handicap line, and the line order provides that.
 */
package app.converter.sgf;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.HandicapPoints;
import app.exception.ActionException;

/**
 * Convert text (PM) record to SGF <br>
 *
 */
public class PmSgfConverter extends AbstractConverter {

    /**
     * The groups are the colour letter and the column and row letters; the two letters after PM
     * and the final two are matched but not used.
     */
    private static final Pattern movePattern = Pattern.compile("^PM[A-Z]{2}([BW])([A-Z])([A-Z])[A-Z]{2}$");

    private StringBuilder out;
    /**
     * Set by appendBoardSize and read by appendHandicap to look up the handicap points for this
     * board.
     */
    private int boardSize = 19;

    /**
     * Decode text
     * @param value text
     * @return text
     */
    private String decodeText(String value) {
        // "段P" is replaced before "段" so that a rank such as "9段P" becomes "9p" rather than "9dP".
        return value
                .replace("段P", "p")
                .replace("段", "d")
                .replace("級", "k");
    }

    /**
     * Append board size string
     * @param value board size string
     */
    private void appendBoardSize(String value) {

        try {
            boardSize = Integer.parseInt(value);
        } catch (NumberFormatException ex) {
            // A non-numeric value such as "abc" falls back to 19, so SZ always gets a number and
            // the handicap lookup still has a size.
            boardSize = 19;
        }

        out.append("SZ[").append(boardSize).append("]");
    }

    /**
     * Append game date string
     * @param value yyyyMMdd (e.g. 20150301, 2015, 201503)
     */
    private void appendDate(String value) {

        int len = value.length();
        out.append("DT[");

        // Each part is added only when that many characters exist: "20150301" gives
        // DT[2015-03-01], "201503" gives DT[2015-03], and a value under four characters gives
        // DT[].
        if (len >= 4)
            out.append(escape(value.substring(0, 4)));

        if (len >= 6) {
            out.append("-");
            out.append(escape(value.substring(4, 6)));
        }

        if (len >= 8) {
            out.append("-");
            out.append(escape(value.substring(6, 8)));
        }

        out.append("]");
    }

    /**
     * Append handicap points string
     * @param value handicap number string
     */
    private void appendHandicap(String value) {
        try {

            int handicap = Integer.parseInt(value);

            // A handicap of 0 or 1 writes nothing, and a non-numeric value is silently ignored. An
            // ActionException from the point lookup is printed, and the HA tag already appended
            // stays in the output.
            if (handicap >= 2) {
                out.append("HA[").append(handicap).append("]");
                out.append(HandicapPoints.getInstance().getHandicapPointsString(boardSize, handicap));
            }

        } catch (NumberFormatException ex) {
        } catch (ActionException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Append game komi string
     * @param value game komi
     */
    private void appendKomi(String value) {
        // KM
        try {
            // The komi is raised by half a point, so "6" is written as KM[6.5].
            double komi = Double.parseDouble(value) + 0.5;
            out.append("KM[").append(komi).append("]");
        } catch (NumberFormatException ex) {
        }
    }

    /**
     * Append move
     * @param line PM***...
     */
    private void appendMove(String line) {

        Matcher matcher = movePattern.matcher(line);

        if (matcher.find()) {

            String color = matcher.group(1);
            // Each letter is lowercased and shifted back by one, so "PMAABDEAA" gives ";B[cd]".
            // Lines that do not match, such as blank ones, add nothing.
            char a = (char) (matcher.group(2).toLowerCase().toCharArray()[0] - 1);
            char b = (char) (matcher.group(3).toLowerCase().toCharArray()[0] - 1);

            out.append(";").append(color).append("[").append(a).append(b).append("]");
        }
    }

    /**
     * Append player info to SGF
     * @param value player name(include rank) separated by space<p>(e.g. "panda 7段")</p>
     * @param playerTag player name tag
     * @param rankTag   player rank tag
     */
    private void appendPlayer(String value, String playerTag, String rankTag) {

        String name, rank;
        int pos = value.lastIndexOf(" ");

        // With no space, or only a leading one, pos is -1 or 0, and neither tag is written.
        if (pos <= 0 || pos >= value.length())
            return;

        name = escape(value.substring(0, pos).trim());
        // The name is everything before the last space, so it may itself contain spaces. For
        // example, "panda 7段" with the black tags gives PB[panda]BR[7d].
        rank = decodeText(escape(value.substring(pos+1)));

        out.append(playerTag).append("[").append(name).append("]");
        out.append(rankTag).append("[").append(rank).append("]");

    }

    /**
     * Each call replaces out, and synchronized keeps concurrent calls on one instance from writing
     * into the same builder.
     */
    synchronized public String convert(String string) {

        // Only the platform line separator splits lines, so text with other line endings stays one
        // line and is read as the title.
        String[] lines = string.split(LINE_SEPARATOR);

        out = new StringBuilder(4096);
        out.append("(;FF[4]GM[1]ST[0]");
        // CA records the charset used to read the file, which setCharset may have switched to
        // Shift_JIS.
        out.append("CA[").append(charset.name()).append("]");

        for (int i = 0; i < lines.length; ++i) {

            String line = lines[i].trim();

            if (i > 11) { // 13: MOVES
                appendMove(line);
            } else if (i == 11) {
                continue;
            } else if (i == 10) { // result
                out.append("RE[");
                out.append(escape(line));
                out.append("]");
            } else if (i == 9) {
                continue;
            } else if (i == 8) { // game date
                appendDate(line);
            } else if (i == 7) { // komi
                appendKomi(line);
            } else if (i == 6) {
                continue;
            } else if (i == 5) { // handicap points
                appendHandicap(line);
            } else if (i == 4) {
                out.append("US[");
                out.append(escape(line));
                out.append("]");
            } else if (i == 3) { // black player name
                appendPlayer(line, "PB", "BR");
            } else if (i == 2) { // white player name
                appendPlayer(line, "PW", "WR");
            } else if (i == 1) { // board size
                appendBoardSize(line);
            } else { // title
                out.append("GN[");
                out.append(escape(line));
                out.append("]");
            }
        }

        // Closes the single game tree opened with "(;".
        out.append(")");

        return out.toString();
    }

}
