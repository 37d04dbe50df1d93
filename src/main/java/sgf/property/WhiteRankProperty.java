/*
 * Rank text for white; storage and GAME_INFO node type come from AbstractGameInfoProperty.
 */
package sgf.property;

import sgf.value.PropValueException;

public final class WhiteRankProperty extends AbstractGameInfoProperty implements GameInfoProperty {

	private static final PropertyId ID = PropertyId.getInstance("WR");

	public WhiteRankProperty(final String TEXT) throws PropValueException {
		super(ID, TEXT);
	}
}
