package sgf.property;

import sgf.value.PropValueException;

/**
 * Game-info text under id "AN", the annotator. Its node type comes from GameInfoTextProperty.
 */
public final class AnnotatorProperty extends GameInfoTextProperty implements GameInfoProperty {

	private static final PropertyId ID = PropertyId.getInstance("AN");

	public AnnotatorProperty(final String TEXT) throws PropValueException {
		super(ID, TEXT);
	}
}
