/*
 * Lets a property write its setup state to a PointListener.
 */
package sgf.property;

import app.core.PointListener;
import app.exception.IllegalCoordinateException;

public interface SetupWritable {
	void writeSetup(final PointListener POINT_LISTENER) throws IllegalCoordinateException;
}
