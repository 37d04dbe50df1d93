/*
 * Game date kept as unparsed text; its node type is GAME_INFO, like other game-info records.
 */
package sgf.property;

import sgf.value.PropValueException;

public final class DateProperty extends TextProperty implements GameInfoProperty {

	private static final PropertyId ID = PropertyId.getInstance("DT");

	public DateProperty(final String TEXT) throws PropValueException {
		super(ID, TEXT);
	}

	@Override
	public NodeType getValueType() {
		return NodeType.GAME_INFO;
	}
}
