package sgf.property;

import app.core.ListenerBundle;
import app.exception.IllegalMoveException;

/**
 * Implemented by properties that write a move to a ListenerBundle. Properties that only belong to
 * a move node (KO, MN) keep the default, which writes nothing.
 */
public interface MoveWritable {
	default void writeMove(final ListenerBundle LISTENER_BUNDLE) throws IllegalMoveException {}
}
