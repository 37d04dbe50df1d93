/*
 * Rank text for black; value storage and GAME_INFO node type come from AbstractGameInfoProperty.
 */
package sgf.property;

import sgf.value.PropValueException;

public final class BlackRankProperty extends AbstractGameInfoProperty implements GameInfoProperty {

	private static final PropertyId ID = PropertyId.getInstance("BR");

	public BlackRankProperty(final String TEXT) throws PropValueException {
		super(ID, TEXT);
	}
}
