/*
 * Callbacks run before a point is added, removed or moved, each allowed to throw
 * IllegalCoordinateException, plus a color-change notice.
 */
package app.core;

import app.exception.IllegalCoordinateException;
import sgf.value.Color2;

public interface PointListener {

	public void beforeAdd(Point2 point) throws IllegalCoordinateException;

	public void beforeRemove(Point2 point) throws IllegalCoordinateException;

	public void beforeMove(Point2 point) throws IllegalCoordinateException;

	public void onChanged(Color2 value);
}
