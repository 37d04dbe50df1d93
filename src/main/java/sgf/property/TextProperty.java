/*
 * Base for properties storing Text values.
 */
package sgf.property;

import sgf.value.PropValueException;
import sgf.value.Text;

public abstract class TextProperty extends Property {

	public TextProperty(final PropertyId PROPERTY_ID, final String TEXT) throws PropValueException {
		super(PROPERTY_ID, Text.of(TEXT));
	}

	/**
	 * Uses Text.of, as the constructor does, so all values share one type.
	 */
	@Override
	protected Text parseValue(String text) throws PropValueException {
		return Text.of(text);
	}
}
