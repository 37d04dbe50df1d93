/*
 * Point-list property whose board output sends each point of every range to the listener.
 */
package sgf.property;

import java.util.Iterator;
import java.util.Set;

import app.core.BoardListener;
import sgf.value.PointRangeValue;
import sgf.value.PointValue;

public final class TriangleProperty extends PointListProperty {

	private static final PropertyId ID = PropertyId.getInstance("TR");

	public TriangleProperty() {
		super(ID);
	}

	/**
	 * Ranges expand into their point sets, one listener call per point.
	 */
	@Override
	public void writeTo(BoardListener boardListener) {
		Iterator iterator = iterator();
		while (iterator.hasNext()) {
			for (PointValue v : (Set<PointValue>)((PointRangeValue)iterator.next()).getPoints()) {
				boardListener.onLineMarked(v.getPoint());
			}
		}
	}
}
