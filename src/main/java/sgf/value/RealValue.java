/*
 * Holds a real-number property value with an optional sign and decimal part, parsed once in the
 * constructor into a double.
 */
package sgf.value;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RealValue extends PropValue {

    private static final Pattern PATTERN = Pattern.compile("^([+\\-])?(([0-9]+)(\\.[0-9]+)?)$");

    @Override
    Pattern getPattern() {
        return PATTERN;
    }

    private final double value4;

    public RealValue(String value) throws PropValueException {
        super(value);
        Matcher matcher = PATTERN.matcher(getValue());
        double v = 0;
        // The superclass constructor has already validated the string, so this match succeeds for
        // accepted input. For example, "-1.5" gives sign "-" and 1.5, stored as -1.5.
        if (matcher.find()) {
            String s = matcher.group(1);
            v = Double.parseDouble(matcher.group(2));
            v = (s != null && s.equals("-")) ? -v : v;
        }
        this.value4 = v;
    }

    public double getValue4() {
        return value4;
    }
}
