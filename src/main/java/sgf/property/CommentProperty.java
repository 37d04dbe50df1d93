/*
 * Node comment kept as SimpleText and not bound to any node type.
 */
package sgf.property;

import sgf.value.PropValueException;

public final class CommentProperty extends AbstractSimpleTextProperty {

	private static final PropertyId ID = PropertyId.getInstance("C");

	public CommentProperty(final String TEXT) throws PropValueException {
		super(ID, TEXT);
	}

	@Override
	public NodeType getValueType() {
		return NodeType.NO_TYPE;
	}
}
