/*
 * Holds the root-node AP value as a TextPairValue. The constructor and parseValue build it the
 * same way from text, and getValueType returns ROOT, which places it in the root node.
 */
package sgf.property;

import sgf.value.PropValueException;
import sgf.value.TextPairValue;

/**
 * Root-node "name:version" of the application that wrote the record.
 */
public final class ApplicationProperty extends Property implements RootOrKoMarker {

	private static final PropertyId ID = PropertyId.getInstance("AP");

	public ApplicationProperty(final String TEXT) throws PropValueException {
		super(ID, new TextPairValue(TEXT));
	}

	@Override
	public NodeType getValueType() {
		return NodeType.ROOT;
	}

	@Override
	protected TextPairValue parseValue(String text) throws PropValueException {
		return new TextPairValue(text);
	}
}
