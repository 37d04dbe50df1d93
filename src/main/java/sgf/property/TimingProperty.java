package sgf.property;

import sgf.value.NumberValue;
import sgf.value.PropValueException;

/**
 * Move property holding a count, such as the moves left in overtime.
 */
public abstract class TimingProperty extends Property {

	public TimingProperty(final PropertyId PROPERTY_ID, final int VALUE) throws PropValueException {
		super(PROPERTY_ID, NumberValue.of(VALUE));
	}

	@Override
	public NodeType getValueType() {
		return NodeType.MOVE;
	}

	@Override
	protected NumberValue parseValue(String text) throws PropValueException {
		return new NumberValue(text);
	}
}
