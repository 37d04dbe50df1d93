package sgf.property;

import app.core.ListenerBundle;
import app.exception.IllegalMoveException;

/**
 * Implemented by properties that write a move to a ListenerBundle.
 */
public interface MoveWritable {
	void writeMove(final ListenerBundle LISTENER_BUNDLE) throws IllegalMoveException;
}
