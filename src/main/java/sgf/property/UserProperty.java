/*
 * User name stored as text and reported as a game-info property.
 */
package sgf.property;

import sgf.value.PropValueException;

public final class UserProperty extends TextProperty implements GameInfoProperty {

	private static final PropertyId ID = PropertyId.getInstance("US");

	public UserProperty(final String USER_NAME) throws PropValueException {
		super(ID, USER_NAME);
	}

	@Override
	public NodeType getValueType() {
		return NodeType.GAME_INFO;
	}
}
