package sgf.property;

import sgf.value.PropValueException;

/**
 * Game-info text under id "RU", the rules. Its node type comes from GameInfoTextProperty.
 */
public final class RulesProperty extends GameInfoTextProperty implements GameInfoProperty {

	private static final PropertyId ID = PropertyId.getInstance("RU");

	public RulesProperty(final String TEXT) throws PropValueException {
		super(ID, TEXT);
	}
}
