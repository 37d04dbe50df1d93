/*
 * Inherited multi-valued point-range property; empty text gives no range.
 */
package sgf.property;

import sgf.value.PointRangeValue;
import sgf.value.PropValueException;

public final class ViewProperty extends Property {

	private static final PropertyId ID = PropertyId.getInstance("VW");

	public ViewProperty() {
		super(ID);
	}

	@Override
	public NodeType getValueType() {
		return NodeType.INHERIT;
	}

	@Override
	public boolean allowsMultipleValues() {
		return true;
	}

	/**
	 * Null or empty text yields null, not a PointRangeValue.
	 */
	@Override
	protected PointRangeValue parseValue(String text) throws PropValueException {
		return text != null && !text.isEmpty() ? new PointRangeValue(text) : null;
	}
}
