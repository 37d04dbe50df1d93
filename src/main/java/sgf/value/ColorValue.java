/*
 * Holds a color property value that its pattern limits to exactly B or W once whitespace is
 * stripped, and maps it to a Color2 constant.
 */
package sgf.value;

import java.util.regex.Pattern;

public final class ColorValue extends PropValue {

    private static final Pattern PATTERN = Pattern.compile("^([BW])$");

    public ColorValue(String value) throws PropValueException {
        super(value);
    }

    public Color2 getColor() {
        return getValue().equals("B") ? Color2.BLACK : Color2.WHITE;
    }

    @Override
    Pattern getPattern() {
        return PATTERN;
    }
}
