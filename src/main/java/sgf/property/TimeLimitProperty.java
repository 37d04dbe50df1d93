/*
 * Time limit as a real-valued game-info property, from text or a RealValue.
 */
package sgf.property;

import sgf.value.PropValueException;
import sgf.value.RealValue;

public final class TimeLimitProperty extends RealProperty implements GameInfoProperty {

	private static final PropertyId ID = PropertyId.getInstance("TM");

	/**
	 * Parsing the text into RealValue may throw PropValueException.
	 */
	public TimeLimitProperty(final String VALUE) throws PropValueException {
		this(new RealValue(VALUE));
	}

	public TimeLimitProperty(final RealValue val) {
		super(ID, val);
	}

	@Override
	public NodeType getValueType() {
		return NodeType.GAME_INFO;
	}
}
