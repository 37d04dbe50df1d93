package sgf.property;

import sgf.value.EmptyValue;
import sgf.value.PropValueException;

/**
 * A move flag without a value, written as "ID[]".
 */
public abstract class FlagProperty extends Property {

	public FlagProperty(final PropertyId PROPERTY_ID) {
		super(PROPERTY_ID);
	}

	@Override
	public NodeType getValueType() {
		return NodeType.MOVE;
	}

	@Override
	protected EmptyValue parseValue(String text) throws PropValueException {
		return new EmptyValue();
	}
}
