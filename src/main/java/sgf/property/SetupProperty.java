/*
 * Base for setup properties whose value is a colour: subclasses supply the id, and parseValue
 * turns each value's text into a ColorValue.
 */
package sgf.property;

import sgf.value.ColorValue;
import sgf.value.PropValueException;

/**
 * Setup property whose value is a colour.
 */
public abstract class SetupProperty extends Property {

	public SetupProperty(final PropertyId PROPERTY_ID) {
		super(PROPERTY_ID);
	}

	@Override
	protected ColorValue parseValue(String text) throws PropValueException {
		return new ColorValue(text);
	}
}
