/*
 * Setup property holding a colour value; writeSetup passes that colour to a PointListener.
 */
package sgf.property;

import app.core.PointListener;
import sgf.value.ColorValue;

public final class PlayerToPlayProperty extends SetupProperty implements SetupWritable {

	private static final PropertyId ID = PropertyId.getInstance("PL");

	public PlayerToPlayProperty() {
		super(ID);
	}

	@Override
	public NodeType getValueType() {
		return NodeType.SETUP;
	}

	/**
	 * No value means no callback; otherwise the first value is cast to ColorValue and its colour
	 * sent once.
	 */
	@Override
	public void writeSetup(PointListener l) {
		ColorValue v = (ColorValue)getFirstValue();
		if (v != null) {
			l.onChanged(v.getColor());
		}
	}
}
