/*
 * Opening name stored as text and reported as a game-info property.
 */
package sgf.property;

import sgf.value.PropValueException;

public final class OpeningProperty extends TextProperty implements GameInfoProperty {

	private static final PropertyId ID = PropertyId.getInstance("ON");

	public OpeningProperty(final String TEXT) throws PropValueException {
		super(ID, TEXT);
	}

	@Override
	public NodeType getValueType() {
		return NodeType.GAME_INFO;
	}
}
