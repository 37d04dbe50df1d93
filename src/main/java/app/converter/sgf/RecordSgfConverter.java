/*
 * Turns a tagged text record into an SGF game string for a 19x19 board. convert reads the lines in
 * two phases. Before a line equal to \GS, each line is tried as a \[NAME=value\] property and
 * mapped to an SGF tag; after it, each line is tried as an STO move. All handlers append to the
 * shared out builder, which convert replaces on each call. Player values are split into name and
 * rank and checked by constructing sgf.property objects before they are written.
 */
package app.converter.sgf;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sgf.property.BlackPlayerProperty;
import sgf.property.BlackRankProperty;
import sgf.property.PlayerWhiteProperty;
import sgf.property.WhiteRankProperty;
import sgf.value.PropValueException;

/**
 * Convert text record to SGF <br>
 *
 */
public class RecordSgfConverter extends AbstractConverter {

    /**
     * As a regex this matches a literal "\[", an uppercase name, "=", any value and a literal
     * "\]", for example \[GAMENAME=Final\].
     */
    private static final Pattern propertyPattern = Pattern.compile("^\\\\\\[([A-Z]+)=(.*)\\\\]$");
    /**
     * Only groups 3 to 5 are used, namely the colour code and the two coordinates; the first two
     * numbers are matched but ignored.
     */
    private static final Pattern movePattern = Pattern.compile("^STO\\s+([0-9]+)\\s+([0-9]+)\\s+([12])\\s+([0-9]+)\\s+([0-9]+)$");
    /**
     * Both groups are greedy, so "a(b)(c)" splits into the name "a(b)" and the rank "c".
     */
    private static final Pattern parenPattern = Pattern.compile("(.*)\\((.*)\\)");

    private StringBuilder out;

    /**
     * Handle properties(PB, PW, RE...)
     * @param line a line of signle property
     */
    private void handleProperty(String line) {

        Matcher matcher = propertyPattern.matcher(line);

        if (!matcher.find())
            return;

        String propType = matcher.group(1);
        // The value is escaped once here, so appendPlayer and the tag cases below write it as it
        // is. Unknown property names fall to default and write nothing.
        String propValue = escape(matcher.group(2) == null ? "" : matcher.group(2));

        switch (propType) {
        case "GAMEBLACKNAME":
            appendPlayer(propValue, "PB", "BR");
            break;
        case "GAMEWHITENAME":
            appendPlayer(propValue, "PW", "WR");
            break;
        case "GAMECONDITION":
            // The GAMECONDITION text goes into KM verbatim and is not parsed as a number.
            out.append("KM[").append(propValue).append("]");
            break;
        case "GAMERESULT":
            out.append("RE[").append(propValue).append("]");
            break;
        case "GAMEDATE":
            out.append("DT[").append(propValue).append("]");
            break;
        case "GAMENAME":
            out.append("GN[").append(propValue).append("]");
            break;
        case "GAMEPLACE":
            out.append("PC[").append(propValue).append("]");
            break;
        case "GAMECOMMENT":
            out.append("GC[").append(propValue).append("]");
            break;
        default:
            break;
        }

    }

    /**
     * Handle moves(STO...)
     * @param line a line of signle move
     */
    private void handleMove(String line) {

        Matcher matcher = movePattern.matcher(line);

        if (matcher.find()) {

            // Colour code 1 is black and 2 is white. Coordinates are zero-based offsets from 'a',
            // so "STO 0 1 1 3 15" gives ";B[dp]".
            String color = matcher.group(3).equals("1") ? "B" : "W";
            char a = (char) (Integer.parseInt(matcher.group(4)) + (int)'a');
            char b = (char) (Integer.parseInt(matcher.group(5)) + (int)'a');

            out.append(";").append(color).append("[").append(a).append(b).append("]");
        }

    }

    /**
     * Append player info to SGF
     * @param value player name(include rank)<p>(e.g. "panda(7p)")</p>
     * @param playerTag player name tag
     * @param rankTag   player rank tag
     */
    private void appendPlayer(String value, String playerTag, String rankTag) {

        String name, rank;

        // パターンマッチ
        Matcher matcher = parenPattern.matcher(value);
        // "panda(7p)" gives the name "panda" and the rank "7p". Without parentheses the whole
        // value is the name and the rank stays empty.
        if (matcher.find()) {
            name = matcher.group(1);
            rank = matcher.group(2) == null ? "" : matcher.group(2);
        } else {
            name = value;
            rank = "";
        }

        // If checking either value throws PropValueException, both tags are written empty instead.
        // Otherwise the rank tag is written only when it is non-empty.
        try {
            // Check player and rank
            checkPlayer(name, rank, "PB".equals(playerTag));
            out.append(playerTag).append("[").append(name).append("]");
            if (!"".equals(rank))
                out.append(rankTag).append("[").append(rank).append("]");

        } catch (PropValueException ex) {
            out.append(playerTag).append("[").append("]");
            out.append(rankTag).append("[").append("]");
        }
    }

    /**
     * Check player and rank
     *
     * @param name
     * @param rank
     * @param isBlack
     * @throws PropValueException
     */
    private void checkPlayer(String name, String rank, boolean isBlack) throws PropValueException {

        // The property objects are built only so their constructors can throw PropValueException,
        // and then they are discarded. Black tags are checked with the black property types, and
        // any other tag with the white ones.
        if (isBlack) {
            new BlackPlayerProperty(name);
            new BlackRankProperty(rank);
        } else {
            new PlayerWhiteProperty(name);
            new WhiteRankProperty(rank);
        }

    }

    @Override
    synchronized public String convert(String string) {

        String[] lines = string.split(LINE_SEPARATOR);

        out = new StringBuilder(4096);
        // SZ is always 19 because no line of the input sets a board size.
        out.append("(;FF[4]GM[1]ST[0]SZ[19]");
        out.append("CA[").append(charset.name()).append("]");

        boolean isMove = false;

        for (String line : lines) {

            line = line.trim();

            // Once \GS is seen, every remaining line is treated as a move. Lines before it that
            // are not properties, and move lines that do not match, add nothing.
            if (isMove) {
                handleMove(line);
            } else if ("\\GS".equals(line)) {
                isMove = true;
            } else {
                handleProperty(line);
            }
        }

        // Closes the single game tree opened with "(;".
        out.append(")");
        return out.toString();
    }
}
