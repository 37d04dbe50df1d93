package sgf.property;

import sgf.value.PropValueException;
import sgf.value.RealValue;
import sgf.value.TimeSpan;

/**
 * Move property holding the time left in seconds.
 */
public abstract class TimeProperty extends RealProperty {

	public TimeProperty(final PropertyId PROPERTY_ID, final String TEXT) throws PropValueException {
		super(PROPERTY_ID, TEXT);
	}

	@Override
	public NodeType getValueType() {
		return NodeType.MOVE;
	}

	/**
	 * The time left split into hours, minutes and seconds. Expects a first value.
	 */
	public TimeSpan getValue() {
		return new TimeSpan(((RealValue)getFirstValue()).getValue4());
	}
}
