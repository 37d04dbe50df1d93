/*
 * Pairs a board point with a text label joined by a colon. The string constructor splits the raw
 * value at the first unescaped colon. The point half goes through the PointValue cache and the
 * text half through Text.of normalization. The getters return each half with its concrete type.
 */
package sgf.value;

import app.core.Point2;

public class PointTextPairValue extends ComposedValue {

    public PointTextPairValue(String value) throws PropValueException {
        this(PointValue.fromString(ComposedValue.split(value)[0]), Text.of(ComposedValue
                .split(value)[1]));
    }

    public PointTextPairValue(Point2 pointValue, String textValue) throws PropValueException {
        this(PointValue.fromPoint(pointValue), Text.of(textValue));
    }

    public PointTextPairValue(PointValue pointValue, Text textValue) throws PropValueException {
        super(pointValue, textValue);
    }

    @Override
    public PointValue getFirst() {
        return (PointValue) super.getFirst();
    }

    @Override
    public Text getSecond() {
        return (Text) super.getSecond();
    }
}
