/*
 * Holds text values normalized in three steps: escaped line breaks are removed, each whitespace
 * run becomes one space, and escapes are undone. of maps null to the empty string and caches an
 * instance for each input shorter than three characters. Longer inputs get a fresh instance.
 */
package sgf.value;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Text extends EscapedText {

    private static final Pattern WHITESPACE = Pattern.compile("[\\t\\n\\x0B\\f\\r ]+");
    private static final Map CACHE = new HashMap();

    /**
     * Collapse whitespace runs.
     * @param s string to collapse
     * @return collapsed string
     */
    private static String collapseWhitespace(String s) {
        Matcher matcher = WHITESPACE.matcher(s);
        return matcher.find() ? matcher.replaceAll(" ") : s;
    }

    private static String normalize(String s) {
        return unescape(collapseWhitespace(removeLineBreaks(s)));
    }

    private Text(String value) throws PropValueException {
        super(normalize(value));
    }

    public static Text of(String value) throws PropValueException {
        // Null and "" therefore return the same cached instance.
        value = value == null ? "" : value;
        if (value.length() < 3) {
            Map c = CACHE;
            if (c.containsKey(value)) {
                return (Text) c.get(value);
            } else {
                Text s = new Text(value);
                c.put(value, s);
                return s;
            }
        } else {
            return new Text(value);
        }
    }
}
