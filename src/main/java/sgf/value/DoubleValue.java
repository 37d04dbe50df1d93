/*
 * Represents a property value that may only be 1 or 2, served as two shared instances built once
 * in the static block. The of methods trim their input and return the matching instance, so every
 * accepted value is ONE or TWO. getValue2 reads the number.
 */
package sgf.value;

import java.util.regex.Pattern;

public final class DoubleValue extends PropValue {

    private static final Pattern PATTERN = Pattern.compile("^([12])$");

    private static final DoubleValue ONE;
    private static final DoubleValue TWO;

    static {
        DoubleValue one = null;
        DoubleValue two = null;
        try {
            one = new DoubleValue("1");
            two = new DoubleValue("2");
            // value2 is set after construction because the constructor only stores and validates
            // the string.
            one.value2 = 1;
            two.value2 = 2;
        } catch (PropValueException ex) {
            ex.printStackTrace();
        }
        ONE = one;
        TWO = two;
    }

    /**
     * For example, of(2) looks up "2" and returns TWO, while of(3) throws.
     */
    public static DoubleValue of(int value) throws PropValueException {
        return of(String.valueOf(value));
    }

    public static DoubleValue of(String value) throws PropValueException {
        if (value == null) {
            throw new PropValueException("PropValue must be 1 or 2.");
        }
        value = value.trim();
        if (value.equals("1")) {
            return ONE;
        }
        if (value.equals("2")) {
            return TWO;
        }
        throw new PropValueException("PropValue must be 1 or 2.");

    }

    @Override
    Pattern getPattern() {
        return PATTERN;
    }

    private int value2;

    private DoubleValue(String value) throws PropValueException {
        super(value);
    }

    public int getValue2() {
        return value2;
    }
}
