/*
 * Pairs two texts split at the first unescaped colon; without a colon both halves hold the whole
 * text.
 */
package sgf.value;

public class TextPairValue extends ComposedValue {

    public TextPairValue(String value) throws PropValueException {
        this(Text.of(ComposedValue.split(value)[0]), Text.of(ComposedValue.split(value)[1]));
    }

    public TextPairValue(Text first, Text second) throws PropValueException {
        super(first, second);
    }
}
