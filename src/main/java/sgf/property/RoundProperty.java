package sgf.property;

import sgf.value.PropValueException;

/**
 * Game-info text under id "RO", the round. Its node type comes from GameInfoTextProperty.
 */
public final class RoundProperty extends GameInfoTextProperty implements GameInfoProperty {

	private static final PropertyId ID = PropertyId.getInstance("RO");

	public RoundProperty(final String TEXT) throws PropValueException {
		super(ID, TEXT);
	}
}
