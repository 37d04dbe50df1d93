package sgf.property;

import app.core.ListenerBundle;
import app.exception.IllegalMoveException;
import sgf.value.Color2;
import sgf.value.PointValue;
import sgf.value.PropValueException;

/**
 * Move property under id "W". It reports WHITE as its colour.
 */
public final class WhiteMoveProperty extends BoardAction {

	private static final PropertyId ID = PropertyId.getInstance("W");

	public WhiteMoveProperty(final String TEXT) throws PropValueException {
		super(ID, TEXT);
	}

	public WhiteMoveProperty(final PointValue VALUE) {
		super(ID, VALUE);
	}

	@Override
	public Color2 getColor() {
		return Color2.WHITE;
	}

	@Override
	public void writeMove(ListenerBundle listenerBundle) throws IllegalMoveException {
		// The ListenerBundle plays white through checkAdd. It may reject the move, and
		// IllegalMoveException then propagates to the caller.
		listenerBundle.checkAdd(getPoint());
	}
}
