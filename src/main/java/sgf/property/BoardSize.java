package sgf.property;

import sgf.value.PropValueException;

/**
 * Root-node board size, 1 to 52 lines, the range that point letters can address.
 */
public final class BoardSize extends RangedIntProperty implements RootOrKoMarker {

	private static final PropertyId ID = PropertyId.getInstance("SZ");

	public BoardSize(final int VALUE) throws PropValueException {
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
		return 52;
	}
}
