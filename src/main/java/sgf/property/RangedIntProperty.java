/*
 * Base for int properties whose value must lie between subclass-given bounds, checked after
 * construction and after each text value is added.
 */
package sgf.property;

import java.util.Locale;

import sgf.value.NumberValue;
import sgf.value.PropValueException;

public abstract class RangedIntProperty extends Property {

	public RangedIntProperty(final PropertyId PROPERTY_ID, final int VAL) throws PropValueException {
		this(PROPERTY_ID, NumberValue.of(VAL));
	}

	public RangedIntProperty(final PropertyId PROPERTY_ID, final NumberValue VALUE) throws PropValueException {
		super(PROPERTY_ID, VALUE);
		// The check runs after the value is stored, so an out-of-range number makes the
		// constructor throw.
		checkRange();
	}

	abstract int getMinimum();
	abstract int getMaximum();

	/**
	 * Parsing happens in the superclass first; the range test then runs on the first value only.
	 */
	@Override
	public RangedIntProperty addValueFromText(String text) throws PropValueException {
		super.addValueFromText(text);
		checkRange();
		return this;
	}

	/**
	 * Returns -1 when no value exists, which fails any minimum above -1.
	 */
	public int getValue() {
		return getFirstValue() != null ? ((NumberValue)getFirstValue()).getValue3() : -1;
	}

	/**
	 * Example with bounds 1 to Integer.MAX_VALUE and value 0: message "0 is out of range. (1 -
	 * 2147483647)"; Locale.ENGLISH fixes digit format.
	 */
	private void checkRange() throws PropValueException {
		if (getValue() < getMinimum() || getValue() > getMaximum()) {
			throw new PropValueException(
					String.format(
							Locale.ENGLISH,
							"%d is out of range. (%d - %d)",
							getValue(), getMinimum(), getMaximum()
					)
			);
		}
	}

	@Override
	protected NumberValue parseValue(String TEXT) throws PropValueException {
		return new NumberValue(TEXT);
	}
}
