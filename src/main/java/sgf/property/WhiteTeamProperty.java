/*
 * Team name for white; storage and node type come from AbstractGameInfoTextProperty.
 */
package sgf.property;

import sgf.value.PropValueException;

public final class WhiteTeamProperty extends AbstractGameInfoTextProperty implements GameInfoProperty {

	private static final PropertyId ID = PropertyId.getInstance("WT");

	public WhiteTeamProperty(final String TEXT) throws PropValueException {
		super(ID, TEXT);
	}
}
