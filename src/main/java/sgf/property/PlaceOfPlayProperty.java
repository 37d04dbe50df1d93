/*
 * Place of play stored as text and reported as a game-info property.
 */
package sgf.property;

import sgf.value.PropValueException;

public final class PlaceOfPlayProperty extends TextProperty implements GameInfoProperty {

	private static final PropertyId ID = PropertyId.getInstance("PC");

	public PlaceOfPlayProperty(final String TEXT) throws PropValueException {
		super(ID, TEXT);
	}

	@Override
	public NodeType getValueType() {
		return NodeType.GAME_INFO;
	}
}
