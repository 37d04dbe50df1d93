/*
 * Team name for black; text storage and GAME_INFO node type come from
 * AbstractGameInfoTextProperty.
 */
package sgf.property;

import sgf.value.PropValueException;

public final class BlackTeamProperty extends AbstractGameInfoTextProperty implements GameInfoProperty {

	private static final PropertyId ID = PropertyId.getInstance("BT");

	public BlackTeamProperty(final String TEXT) throws PropValueException {
		super(ID, TEXT);
	}
}
