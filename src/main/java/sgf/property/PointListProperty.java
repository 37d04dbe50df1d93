package sgf.property;

import sgf.value.PointRangeValue;
import sgf.value.PropValueException;

/**
 * Markup over a list of points and rectangles. Each subclass reports its points to a BoardListener.
 */
public abstract class PointListProperty extends Property implements ListWritable {

	public PointListProperty(final PropertyId PROPERTY_ID) {
		super(PROPERTY_ID);
	}

	public PointListProperty(final PropertyId PROPERTY_ID, final PointRangeValue VALUE) {
		super(PROPERTY_ID, VALUE);
	}

	@Override
	public NodeType getValueType() {
		return NodeType.NO_TYPE;
	}

	@Override
	public boolean allowsMultipleValues() {
		return true;
	}

	@Override
	protected PointRangeValue parseValue(String text) throws PropValueException {
		return new PointRangeValue(text);
	}
}
