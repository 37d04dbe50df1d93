/*
 * Pairs two numbers joined by a colon. The string constructor splits the raw value and parses each
 * half with NumberValue.parse, and the int constructor reuses cached small numbers.
 */
package sgf.value;

public class NumberPairValue extends ComposedValue {

    public NumberPairValue(int first, int second) throws PropValueException {
        this(NumberValue.of(first), NumberValue.of(second));
    }

    public NumberPairValue(String value) throws PropValueException {
        this(NumberValue.parse(ComposedValue.split(value)[0]), NumberValue.parse(ComposedValue
                .split(value)[1]));
    }

    public NumberPairValue(NumberValue first, NumberValue second) throws PropValueException {
        super(first, second);
    }
}
