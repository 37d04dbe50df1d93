/*
 * White territory as a point-list property; writeTo reports each covered point to the listener.
 */
package sgf.property;

import java.util.Iterator;
import java.util.Set;

import app.core.BoardListener;
import sgf.value.PointRangeValue;
import sgf.value.PointValue;

public final class TerritoryWhiteProperty extends AbstractPointListProperty {

	private static final PropertyId ID = PropertyId.getInstance("TW");

	public TerritoryWhiteProperty() {
		super(ID);
	}

	public TerritoryWhiteProperty(PointRangeValue v) {
		super(ID, v);
	}

	/**
	 * Each range expands into its points, giving one onTerritoryMarked call per point.
	 */
	@Override
	public void writeTo(BoardListener boardListener) {
		Iterator iterator = iterator();
		while (iterator.hasNext()) {
			for (PointValue v : (Set<PointValue>)((PointRangeValue)iterator.next()).getPoints()) {
				boardListener.onTerritoryMarked(v.getPoint());
			}
		}
	}
}
