/*
 * Base for properties holding one PointValue, parsed from text or given ready-made.
 */
package sgf.property;

import app.core.Point2;
import sgf.value.PointValue;
import sgf.value.PropValueException;

public abstract class PointProperty extends Property {

	/**
	 * PointValue.fromString may throw PropValueException, which then escapes the constructor.
	 */
	public PointProperty(final PropertyId PROPERTY_ID, final String TEXT) throws PropValueException {
		super(PROPERTY_ID, PointValue.fromString(TEXT));
	}

	public PointProperty(final PropertyId PROPERTY_ID, final PointValue POINT) {
		super(PROPERTY_ID, POINT);
	}

	@Override
	protected PointValue parseValue(String TEXT) throws PropValueException {
		return PointValue.fromString(TEXT);
	}

	/**
	 * Null when no value is stored, otherwise the first value's point.
	 */
	public Point2 getPoint() {
		return getFirstValue() == null ? null : ((PointValue)getFirstValue()).getPoint();
	}
}
