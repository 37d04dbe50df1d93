/*
 * Base for Text and SimpleText, which store text unescaped and escape it again on output. Both
 * normalize the raw SGF text with removeLineBreaks and unescape before calling the constructor,
 * which keeps whitespace as given. format then puts a backslash before each closing bracket and
 * backslash, and also before each colon inside a composed value.
 */
package sgf.value;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class EscapedText extends PropValue {

    /**
     * Dot-all mode lets this match any string, newlines included, so text never fails validation.
     */
    private static final Pattern ANY_PATTERN = Pattern.compile("(?s)^.*$");
    /**
     * Matches a backslash followed by one or more CR or LF characters; such soft line breaks are
     * dropped entirely.
     */
    private static final Pattern LINE_BREAK_PATTERN = Pattern.compile("\\\\[\\r\\n]+");
    /**
     * One builder per thread lets format reuse a buffer without two threads writing into the same
     * one.
     */
    private static final ThreadLocal BUILDERS = new ThreadLocal() {
        @Override
        protected StringBuilder initialValue() {
            return new StringBuilder();
        }
    };

    public EscapedText(String value) throws PropValueException {
        super(value, false);
    }

    private boolean needsEscape(char ch, boolean isCompose) {
        return ch == ']' || ch == '\\' || (isCompose && ch == ':');
    }

    /**
     * Unescape a string.
     * @param s string to unescape
     * @return unescaped string
     */
    static String unescape(String s) {
        StringBuilder builder = new StringBuilder();
        CharacterIterator itr = new StringCharacterIterator(s);
        char ch = itr.first();
        boolean previousBackslash = false;
        while (ch != CharacterIterator.DONE) {
            // A backslash is dropped and makes the next character literal, even when that
            // character is another backslash. For example, the characters a, backslash, ], b give
            // "a]b", and two backslashes give one.
            previousBackslash = ch == '\\' && !previousBackslash;
            if (!previousBackslash) {
                builder.append(ch);
            }
            ch = itr.next();
        }
        return builder.toString();
    }

    /**
     * Removes escaped line breaks (a backslash followed by line breaks) from a string.
     * 
     * @param s string to remove line breaks from
     * @return string without escaped line breaks
     */
    static String removeLineBreaks(String s) {
        Matcher matcher = LINE_BREAK_PATTERN.matcher(s);
        // With no match the input string itself is returned.
        return matcher.find() ? matcher.replaceAll("") : s;
    }

    @Override
    public String format(boolean isCompose) {
        // Reuses a per-thread StringBuilder
        StringBuilder builder = (StringBuilder) BUILDERS.get();
        // The reused buffer still holds this thread's previous output, so it must be cleared
        // first.
        builder.setLength(0);
        String s = getValue();
        CharacterIterator itr = new StringCharacterIterator(s);
        char ch = itr.first();
        while (ch != CharacterIterator.DONE) {
            if (needsEscape(ch, isCompose)) {
                builder.append('\\');
            }
            builder.append(ch);
            ch = itr.next();
        }
        return builder.toString();
    }

    @Override
    Pattern getPattern() {
        return ANY_PATTERN;
    }
}
