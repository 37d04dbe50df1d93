package sgf.property;

import sgf.value.PropValueException;

/**
 * Root-node integer. Any value from 1 up is accepted.
 */
public final class FileFormatProperty extends RangedIntProperty implements RootOrKoMarker {

	private static final PropertyId ID = PropertyId.getInstance("FF");

	/**
	 * @param VERSION file format version
	 * @throws sgf.value.PropValueException if the version is out of range
	 */
	public FileFormatProperty(final int VERSION) throws PropValueException {
		super(ID, VERSION);
	}

	@Override
	public NodeType getValueType() {
		return NodeType.ROOT;
	}

	@Override
	int getMinimum() {
		// A version of 0 or below throws PropValueException at construction.
		return 1;
	}

	@Override
	int getMaximum() {
		return Integer.MAX_VALUE;
	}
}
