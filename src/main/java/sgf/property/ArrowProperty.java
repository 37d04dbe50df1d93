package sgf.property;

import java.util.Iterator;

import app.core.BoardListener;
import sgf.value.PointRangeValue;

public final class ArrowProperty extends PointListProperty {

	private static final PropertyId ID = PropertyId.getInstance("AR");

	public ArrowProperty() {
		super(ID);
	}

	@Override
	public void writeTo(BoardListener boardListener) {
		// Each range yields the arrow's tail and head, in iteration order; the painter draws an
		// arrow for onPointsSwapped.
		Iterator iterator = iterator();
		while (iterator.hasNext()) {
			PointRangeValue r = (PointRangeValue)iterator.next();
			boardListener.onPointsSwapped(r.getFirst().getPoint(), r.getSecond().getPoint());
		}
	}
}
