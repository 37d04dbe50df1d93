package sgf.property;

import sgf.value.PropValueException;

/**
 * Game-info handicap, the number of stones. 0 is accepted, as records often hold HA[0].
 */
public final class HandicapProperty extends RangedIntProperty implements GameInfoProperty {

	private static final PropertyId ID = PropertyId.getInstance("HA");

	public HandicapProperty(final int VALUE) throws PropValueException {
		super(ID, VALUE);
	}

	@Override
	public NodeType getValueType() {
		return NodeType.GAME_INFO;
	}

	@Override
	int getMinimum() {
		return 0;
	}

	@Override
	int getMaximum() {
		return Integer.MAX_VALUE;
	}
}
