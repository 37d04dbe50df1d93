/*
 * Holds the root-node GM number as a RangedIntProperty. getMinimum and getMaximum give bounds of 1
 * and Integer.MAX_VALUE, so the bounds admit any positive int, not only Go's 1.
 */
package sgf.property;

import sgf.value.PropValueException;

/**
 * Root-node game type. Go is 1 (see GameType).
 */
public final class GameTypeProperty extends RangedIntProperty implements RootOrKoMarker {

	private static final PropertyId ID = PropertyId.getInstance("GM");

	public GameTypeProperty(final int VALUE) throws PropValueException {
		super(ID, VALUE);
	}

	@Override
	public NodeType getValueType() {
		return NodeType.ROOT;
	}

	@Override
	int getMinimum() {
		return 1;
	}

	@Override
	int getMaximum() {
		return Integer.MAX_VALUE;
	}
}
