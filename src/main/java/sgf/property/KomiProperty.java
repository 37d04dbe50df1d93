/*
 * Komi as a real number game-info property, built from text, a double or a RealValue.
 */
package sgf.property;

import sgf.value.PropValueException;
import sgf.value.RealValue;

public final class KomiProperty extends RealProperty implements GameInfoProperty {

	private static final PropertyId ID = PropertyId.getInstance("KM");

	public KomiProperty(final String VAL) throws PropValueException {
		this(new RealValue(VAL));
	}

	/**
	 * "" + VAL uses Double.toString, e.g. 6.5 becomes "6.5", which RealValue then parses and may
	 * reject with PropValueException.
	 */
	public KomiProperty(final double VAL) throws PropValueException {
		this(new RealValue("" + VAL));
	}

	public KomiProperty(final RealValue VALUE) {
		super(ID, VALUE);
	}

	@Override
	public NodeType getValueType() {
		return NodeType.GAME_INFO;
	}
}
