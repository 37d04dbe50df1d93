/*
 * Node name held as text, with no node type, displayed as its first value.
 */
package sgf.property;

import sgf.value.PropValueException;
import sgf.value.Text;

public final class NodeNameProperty extends TextProperty {

	private static final PropertyId ID = PropertyId.getInstance("N");

	public NodeNameProperty(final String TEXT) throws PropValueException {
		super(ID, TEXT);
	}

	@Override
	public NodeType getValueType() {
		return NodeType.NO_TYPE;
	}

	/**
	 * Empty string when the property has no value.
	 */
	@Override
	public String getDisplayText() {
		return getFirstValue() != null ? ((Text)getFirstValue()).getValue() : "";
	}
}
