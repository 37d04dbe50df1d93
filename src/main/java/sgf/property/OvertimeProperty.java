/*
 * Overtime description kept as free text and reported as a game-info property.
 */
package sgf.property;

import sgf.value.PropValueException;

public final class OvertimeProperty extends TextProperty implements GameInfoProperty {

	private static final PropertyId ID = PropertyId.getInstance("OT");

	public OvertimeProperty(final String TEXT) throws PropValueException {
		super(ID, TEXT);
	}

	@Override
	public NodeType getValueType() {
		return NodeType.GAME_INFO;
	}
}
