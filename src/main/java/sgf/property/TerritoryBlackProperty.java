package sgf.property;

import java.util.Iterator;
import java.util.Set;

import app.core.BoardListener;
import sgf.value.PointRangeValue;
import sgf.value.PointValue;

/**
 * Point list property under id "TB". It can be created empty or seeded with one range.
 */
public final class TerritoryBlackProperty extends AbstractPointListProperty {

	private static final PropertyId ID = PropertyId.getInstance("TB");

	public TerritoryBlackProperty() {
		super(ID);
	}

	public TerritoryBlackProperty(PointRangeValue v) {
		super(ID, v);
	}

	@Override
	public void writeTo(BoardListener boardListener) {
		// Each range is expanded, and every point in it is passed to onPointCleared
		// (the painter draws a small black square).
		Iterator iterator = iterator();
		while (iterator.hasNext()) {
			for (PointValue v : (Set<PointValue>)((PointRangeValue)iterator.next()).getPoints()) {
				boardListener.onPointCleared(v.getPoint());
			}
		}
	}
}
