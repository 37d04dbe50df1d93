package converter;

/**
 * Two-way converter between the int values of the view models and the text of their edit fields.
 */
public final class IntTextFormatter {

    /** The number as text; no value gives an empty field. */
    public static String format(Integer value) {
        return value == null ? "" : value.toString();
    }

    /** The number in the text, or null when the field holds none. */
    public static Integer parse(String text) {
        try {
            return Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
