/*
 * Point-list property reading each value as a from-to pair and reporting each pair to the
 * listener.
 */
package sgf.property;

import java.util.Iterator;

import app.core.BoardListener;
import app.core.Point2;
import sgf.value.ComposedValue;
import sgf.value.PointRangeValue;
import sgf.value.PointValue;
import sgf.value.PropValue;

public final class LineProperty extends PointListProperty {

	private static final PropertyId ID = PropertyId.getInstance("LN");

	public LineProperty() {
		super(ID);
	}

	@Override
	public void writeTo(BoardListener boardListener) {
		Iterator iterator = iterator();
		while (iterator.hasNext()) {
			ComposedValue r = (PointRangeValue)iterator.next();
			PropValue firstValue = r.getFirst();
			Point2 to = null;
			// Each range is treated as a ComposedValue: first part is the start point, second the
			// end; either may be null and is passed as null.
			Point2 from = firstValue != null ? ((PointValue)r.getFirst()).getPoint() : null;

			if (r.getSecond() != null) {
				to = ((PointValue)r.getSecond()).getPoint();
			}
			boardListener.onPointMoved(from, to);
		}
	}
}
