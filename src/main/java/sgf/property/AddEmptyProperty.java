package sgf.property;

import app.core.Point2;
import app.core.PointListener;
import app.exception.IllegalCoordinateException;

/**
 * Setup property under id "AE". It empties each point of its points and rectangles.
 */
public final class AddEmptyProperty extends SetupStonesProperty {

	private static final PropertyId ID = PropertyId.getInstance("AE");

	public AddEmptyProperty() {
		super(ID);
	}

	@Override
	void place(PointListener l, Point2 point) throws IllegalCoordinateException {
		// Board's beforeMove sets EMPTY on the point.
		l.beforeMove(point);
	}
}
