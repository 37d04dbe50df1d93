/*
 * Game event name stored as text and displayed verbatim.
 */
package sgf.property;

import sgf.value.PropValueException;
import sgf.value.Text;

public final class EventProperty extends TextProperty implements GameInfoProperty {

	private static final PropertyId ID = PropertyId.getInstance("EV");

	public EventProperty(final String TEXT) throws PropValueException {
		super(ID, TEXT);
	}

	@Override
	public NodeType getValueType() {
		return NodeType.GAME_INFO;
	}

	/**
	 * Shows the first text value, or an empty string when the property holds none.
	 */
	@Override
	public String getDisplayText() {
		return getFirstValue() != null ? ((Text)getFirstValue()).getValue() : "";
	}
}
