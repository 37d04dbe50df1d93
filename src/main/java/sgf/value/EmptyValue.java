package sgf.value;

import java.util.regex.Pattern;

/**
 * A property value with no content. It is never validated.
 */
public final class EmptyValue extends PropValue {

    private static final Pattern PATTERN = Pattern.compile("^$");

    public EmptyValue() throws PropValueException {
        super("", false);
    }

    @Override
    Pattern getPattern() {
        return PATTERN;
    }

    @Override
    public void validate() {
        // do nothing
    }
}
