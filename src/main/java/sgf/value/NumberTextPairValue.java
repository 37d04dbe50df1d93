/*
 * Pairs a number with text. The part before the first unescaped colon must be a number, and the
 * rest becomes normalized Text.
 */
package sgf.value;

public class NumberTextPairValue extends ComposedValue {

    public NumberTextPairValue(String value) throws PropValueException {
        this(new NumberValue(ComposedValue.split(value)[0]), Text.of(ComposedValue.split(value)[1]));
    }

    public NumberTextPairValue(NumberValue first, Text second) throws PropValueException {
        super(first, second);
    }
}
