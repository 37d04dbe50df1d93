package sgf.property;

import app.core.Point2;
import app.core.PointListener;
import app.exception.IllegalCoordinateException;

/**
 * Setup property under id "AB". It puts a black stone on each point of its points and rectangles.
 */
public final class AddBlackProperty extends SetupStonesProperty {

	private static final PropertyId ID = PropertyId.getInstance("AB");

	public AddBlackProperty() {
		super(ID);
	}

	@Override
	void place(PointListener l, Point2 point) throws IllegalCoordinateException {
		// Board's beforeRemove sets BLACK on the point.
		l.beforeRemove(point);
	}
}
