package sgf.property;

import sgf.value.PropValueException;

/**
 * Game-info property under id "CP", holding free text.
 */
public final class CopyrightProperty extends TextProperty implements GameInfoProperty {

	private static final PropertyId ID = PropertyId.getInstance("CP");

	public CopyrightProperty(final String TEXT) throws PropValueException {
		super(ID, TEXT);
	}

	@Override
	public NodeType getValueType() {
		return NodeType.GAME_INFO;
	}
}
