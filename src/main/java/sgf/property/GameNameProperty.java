package sgf.property;

import sgf.value.PropValueException;

/**
 * Game-info text under id "GN", the game's name. Its node type comes from GameInfoTextProperty.
 */
public final class GameNameProperty extends GameInfoTextProperty implements GameInfoProperty {

	private static final PropertyId ID = PropertyId.getInstance("GN");

	public GameNameProperty(final String TEXT) throws PropValueException {
		super(ID, TEXT);
	}
}
