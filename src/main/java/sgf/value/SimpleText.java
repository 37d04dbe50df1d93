package sgf.value;

public final class SimpleText extends EscapedText {

    /**
     * Normalize and unescape a string.
     */
    private static String normalize(String s) {
        // Null passes through unchanged and is then rejected by validate().
        return (s != null ? unescape(collapseSpaces(removeLineBreaks(s))) : s);
    }

    /**
     * Collapse spaces.
     * 
     * Collapsing spaces means converting tabs and runs of at least two spaces to a single space.
     * 
     * @param s string to collapse
     * @return collapsed string
     */
    private static String collapseSpaces(String s) {
        // Unlike Text, plain line breaks are kept. For example, "a\t\tb  c" becomes "a b c".
        return s.replaceAll("\\t+", " ").replaceAll(" {2,}", " ");
    }

    public SimpleText(String value) throws PropValueException {
        super(normalize(value));
    }
}
