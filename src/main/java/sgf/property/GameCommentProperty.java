package sgf.property;

import sgf.value.PropValueException;

/**
 * Game-info comment under id "GC". Like C it is parsed as SimpleText, so line breaks are kept.
 */
public final class GameCommentProperty extends AbstractSimpleTextProperty implements GameInfoProperty {

	private static final PropertyId ID = PropertyId.getInstance("GC");

	public GameCommentProperty(final String TEXT) throws PropValueException {
		super(ID, TEXT);
	}

	@Override
	public NodeType getValueType() {
		return NodeType.GAME_INFO;
	}
}
