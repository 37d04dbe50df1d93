/*
 * Lets a property push its stored values to a BoardListener.
 */
package sgf.property;

import app.core.BoardListener;

public interface ListWritable {
	void writeTo(final BoardListener BOARD_LISTENER);
}
