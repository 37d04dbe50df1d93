package sgf.property;

import sgf.value.PropValueException;

/**
 * Game-info text under id "SO", the source. Its node type comes from GameInfoTextProperty.
 */
public final class SourceProperty extends GameInfoTextProperty implements GameInfoProperty {

	private static final PropertyId ID = PropertyId.getInstance("SO");

	public SourceProperty(final String TEXT) throws PropValueException {
		super(ID, TEXT);
	}
}
