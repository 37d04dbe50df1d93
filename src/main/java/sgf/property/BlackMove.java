package sgf.property;

import app.core.ListenerBundle;
import app.exception.IllegalMoveException;
import sgf.value.Color2;
import sgf.value.PointValue;
import sgf.value.PropValueException;

/**
 * Move property under id "B". It reports BLACK as its colour.
 */
public final class BlackMove extends BoardAction {

	private static final PropertyId ID = PropertyId.getInstance("B");

	public BlackMove(final String TEXT) throws PropValueException {
		super(ID, TEXT);
	}

	public BlackMove(final PointValue VALUE) {
		super(ID, VALUE);
	}

	@Override
	public Color2 getColor() {
		return Color2.BLACK;
	}

	@Override
	public void writeMove(ListenerBundle listenerBundle) throws IllegalMoveException {
		// The ListenerBundle plays black through checkRemove and may reject the move.
		listenerBundle.checkRemove(getPoint());
	}
}
