package sgf.property;

import sgf.value.PropValueException;
import sgf.value.SimpleText;

/**
 * An unknown property, or one whose value failed to parse. Its values are kept as text, so the
 * record still loads and writes them back.
 */
public final class InvalidProperty extends Property {

	public InvalidProperty(final String IDENT, final String TEXT, final SgfRecordException CAUSE) throws PropValueException {
		super(PropertyId.getInstance(IDENT), new SimpleText(TEXT));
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
	protected SimpleText parseValue(String text) throws PropValueException {
		return new SimpleText(text);
	}
}
