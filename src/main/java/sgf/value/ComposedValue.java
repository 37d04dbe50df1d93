/*
 * Base for property values made of two halves joined by a colon, such as point ranges or
 * number-text pairs. Subclasses call split on the raw string, parse each half into its own
 * PropValue, and pass both halves to the constructor. The constructor stores the joined, escaped
 * form as the value. When both halves are equal, the stored and formatted form is a single half.
 */
package sgf.value;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.regex.Pattern;

public abstract class ComposedValue extends PropValue {

    /**
     * The colon group is optional and find can match an empty run, so this pattern accepts any
     * string and never rejects the joined form.
     */
    private static final Pattern PATTERN = Pattern.compile(".*(:)?.*");

    private final PropValue first;
    private final PropValue second;

    public ComposedValue(PropValue firstValue, PropValue secondValue) throws PropValueException {
        // For example, "dd" with "dd" stores "dd", while "aa" with "cc" stores "aa:cc". Each half
        // is escaped with colon escaping on. The halves are already parsed, so whitespace inside
        // a text half is kept.
        super(firstValue.getValue().equals(secondValue.getValue()) ? firstValue.format() : firstValue.format(
                true)
                + ":" + secondValue.format(true), false);
        this.first = firstValue;
        this.second = secondValue;
    }

    /**
     * Cuts at the first colon that is not escaped by a backslash, and leaves escapes in both
     * halves. For example "aa:cc" gives {"aa", "cc"}, "dd" gives {"dd", "dd"}, and null gives two
     * nulls.
     */
    public static String[] split(String value) {
        if (value == null) {
            return new String[] { null, null };
        }
        if (!value.contains(":")) {
            return new String[] { value, value };
        }
        String[] ret = new String[2];
        boolean first = true;
        StringBuilder builder = new StringBuilder();
        CharacterIterator itr = new StringCharacterIterator(value);
        char ch = itr.first();
        boolean previousBackslash = false;
        while (ch != CharacterIterator.DONE) {
            if (!previousBackslash && ':' == ch && first) {
                ret[0] = builder.toString();
                first = false;
                builder.setLength(0);
            } else {
                // Two backslashes in a row cancel each other, so a colon right after them still
                // splits.
                previousBackslash = ch == '\\' && !previousBackslash;
                builder.append(ch);
            }
            ch = itr.next();
        }
        // Reached when every colon was escaped, so both slots hold the whole string.
        if (first) {
            ret[0] = builder.toString();
        }
        ret[1] = builder.toString();
        return ret;
    }

    @Override
    public String format() {
        // Rebuilds the form from the halves with colon escaping on. It gives one half when both
        // halves format the same or when the second half is null.
        String first = getFirst().format(true);
        String second = getSecond() == null ? null : getSecond().format(true);
        return !first.equals(second) && second != null ? first + ":" + second : first;
    }

    @Override
    Pattern getPattern() {
        return PATTERN;
    }

    public PropValue getFirst() {
        return first;
    }

    public PropValue getSecond() {
        return second;
    }
}
