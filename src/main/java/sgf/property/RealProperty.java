/*
 * Base for properties whose values are RealValue numbers, parsed from text or passed in.
 */
package sgf.property;

import sgf.value.PropValueException;
import sgf.value.RealValue;

public abstract class RealProperty extends Property {

	public RealProperty(final PropertyId PROPERTY_ID, final String TEXT) throws PropValueException {
		this(PROPERTY_ID, new RealValue(TEXT));
	}

	public RealProperty(final PropertyId PROPERTY_ID, final RealValue REAL) {
		super(PROPERTY_ID, REAL);
	}

	/**
	 * Text added later is parsed the same way as the constructor's, so every value is a RealValue.
	 */
	@Override
	protected RealValue parseValue(String text) throws PropValueException {
		return new RealValue(text);
	}
}
