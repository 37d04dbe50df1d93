package sgf.property;

import sgf.value.DoubleValue;
import sgf.value.PropValueException;

/**
 * An annotation of SGF type Double: 1 is normal and 2 is emphasized.
 */
public abstract class BooleanFlagProperty extends Property {

	public BooleanFlagProperty(final PropertyId PROPERTY_ID, final int VALUE) throws PropValueException {
		super(PROPERTY_ID, DoubleValue.of(VALUE));
	}

	@Override
	public NodeType getValueType() {
		return NodeType.NO_TYPE;
	}

	@Override
	protected DoubleValue parseValue(String text) throws PropValueException {
		return DoubleValue.of(text);
	}

	/**
	 * True for the emphasized value 2.
	 */
	public boolean isSet() {
		return ((DoubleValue)getFirstValue()).getValue2() == 2;
	}
}
