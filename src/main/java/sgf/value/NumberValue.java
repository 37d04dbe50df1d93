package sgf.value;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Represents an SGF Number. Instances for 0 to 4 are cached.
 */
public final class NumberValue extends PropValue {

    /**
     * An optional sign followed by digits, such as "+5", "-12" or "007".
     */
    private static final Pattern PATTERN = Pattern.compile("^([+\\-])?([0-9]+)$");

    private static final NumberValue[] CACHE = new NumberValue[5];

    static {
        NumberValue[] nums = new NumberValue[CACHE.length];
        try {
            for (int i = 0; i < nums.length; i++) {
                nums[i] = new NumberValue(i);
            }
        } catch (PropValueException ex) {
            ex.printStackTrace();
        }
        System.arraycopy(nums, 0, CACHE, 0, CACHE.length);
    }

    public static NumberValue of(int value) throws PropValueException {
        // Values 0 to 4 return shared instances, and every other value creates a new one.
        return value >= 0 && value < CACHE.length ? CACHE[value] : new NumberValue(value);
    }

    /**
     * Parses a number value. Strings that Integer.parseInt accepts go through of(int); any other string is
     * passed to the constructor.
     * 
     * @param value string to parse
     * @return the parsed number value
     * @throws PropValueException if the value is null or not a valid number
     */
    public static NumberValue parse(String value) throws PropValueException {
        if (value == null) {
            throw new PropValueException("Value is null.");
        }
        try {
            // parseInt rejects embedded whitespace and values outside the int range. Those strings
            // go to the constructor, which strips whitespace first, so "- 3" still becomes -3.
            return of(Integer.parseInt(value));
        } catch (NumberFormatException ex) {
            return new NumberValue(value);
        }
    }

    @Override
    Pattern getPattern() {
        return PATTERN;
    }

    private final int value3;

    public NumberValue(int value) throws PropValueException {
        this(String.valueOf(value));
    }

    public NumberValue(String value) throws PropValueException {
        this(value, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    public NumberValue(String value, int min, int max) throws PropValueException {
        super(value);
        Matcher matcher = PATTERN.matcher(getValue());
        // This always matches, because super() already validated the same string against PATTERN.
        // find() must run before group().
        matcher.find();
        String sign = matcher.group(1);
        int v;
        try {
            v = Integer.parseInt(matcher.group(2));
        } catch (NumberFormatException ex) {
            // Too many digits for an int.
            throw new PropValueException(getValue() + " (range: " + min + " - " + max + ")");
        }
        // The digits are parsed without the sign and then negated, so "-12" gives -12.
        this.value3 = (sign != null && sign.equals("-")) ? -v : v;

        // Both bounds are inclusive. For example, min 1 and max 19 reject "0" and "20".
        if (this.value3 < min || this.value3 > max) {
            throw new PropValueException(getValue() + " (range: " + min + " - " + max + ")");
        }
    }

    public int getValue3() {
        return value3;
    }
}
