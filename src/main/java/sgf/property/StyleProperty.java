package sgf.property;

import sgf.value.PropValueException;

/**
 * Root-node variation style, 0 to 3: 1 shows the current node's siblings instead of its children,
 * 2 hides the variation marks.
 */
public final class StyleProperty extends RangedIntProperty implements RootOrKoMarker {

	private static final PropertyId ID = PropertyId.getInstance("ST");

	public StyleProperty(final int VALUE) throws PropValueException {
		super(ID, VALUE);
	}

	@Override
	public NodeType getValueType() {
		return NodeType.ROOT;
	}

	@Override
	int getMinimum() {
		return 0;
	}

	@Override
	int getMaximum() {
		return 3;
	}
}
