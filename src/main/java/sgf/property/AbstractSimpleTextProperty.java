/*
 * Base for properties holding SimpleText values.
 */
package sgf.property;

import sgf.value.PropValueException;
import sgf.value.SimpleText;

public abstract class AbstractSimpleTextProperty extends Property {

	public AbstractSimpleTextProperty(final PropertyId ID, final String TEXT) throws PropValueException {
		super(ID, new SimpleText(TEXT));
	}

	/**
	 * Wrapping here as in the constructor keeps initial and later-parsed values the same type.
	 */
	@Override
	protected SimpleText parseValue(String text) throws PropValueException {
		return new SimpleText(text);
	}
}
