/*
 * Player name for black, held as game-info text via GameInfoTextProperty's constructor and node
 * type.
 */
package sgf.property;

import sgf.value.PropValueException;

public final class BlackPlayerProperty extends GameInfoTextProperty implements GameInfoProperty {

	private static final PropertyId ID = PropertyId.getInstance("PB");

	public BlackPlayerProperty(final String TEXT) throws PropValueException {
		super(ID, TEXT);
	}
}
