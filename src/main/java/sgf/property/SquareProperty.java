package sgf.property;

import java.util.Iterator;
import java.util.Set;

import app.core.BoardListener;
import sgf.value.PointRangeValue;
import sgf.value.PointValue;

public final class SquareProperty extends PointListProperty {

	private static final PropertyId ID = PropertyId.getInstance("SQ");

	public SquareProperty() {
		super(ID);
	}

	@Override
	public void writeTo(BoardListener boardListener) {
		// Each range is expanded, and every point in it is passed to onBlackStoneAdded
		// (the painter draws an outlined square).
		Iterator iterator = iterator();
		while (iterator.hasNext()) {
			for (PointValue v : (Set<PointValue>)((PointRangeValue)iterator.next()).getPoints()) {
				boardListener.onBlackStoneAdded(v.getPoint());
			}
		}
	}
}
