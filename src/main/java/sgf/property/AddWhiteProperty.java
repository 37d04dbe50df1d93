package sgf.property;

import app.core.Point2;
import app.core.PointListener;
import app.exception.IllegalCoordinateException;

/**
 * Setup property under id "AW". It puts a white stone on each point of its points and rectangles.
 */
public final class AddWhiteProperty extends SetupStonesProperty {

	private static final PropertyId ID = PropertyId.getInstance("AW");

	public AddWhiteProperty() {
		super(ID);
	}

	@Override
	void place(PointListener l, Point2 point) throws IllegalCoordinateException {
		// Board's beforeAdd sets WHITE on the point.
		l.beforeAdd(point);
	}
}
