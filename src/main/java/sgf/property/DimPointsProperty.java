/*
 * Inherited point-range property allowing several values; writeTo either reports every point of
 * every range or, with no usable first value, clears the board.
 */
package sgf.property;

import java.util.Iterator;
import java.util.Set;

import app.core.BoardListener;
import sgf.value.PointRangeValue;
import sgf.value.PointValue;
import sgf.value.PropValueException;

public final class DimPointsProperty extends Property implements ListWritable {

	private static final PropertyId ID = PropertyId.getInstance("DD");

	public DimPointsProperty() {
		super(ID);
	}

	@Override
	public NodeType getValueType() {
		return NodeType.INHERIT;
	}

	@Override
	public boolean allowsMultipleValues() {
		return true;
	}

	/**
	 * Null or empty text gives null instead of a PointRangeValue, so no range parsing is
	 * attempted.
	 */
	@Override
	protected PointRangeValue parseValue(String text) throws PropValueException {
		return text != null && !text.isEmpty() ? new PointRangeValue(text) : null;
	}

	@Override
	public void writeTo(BoardListener boardListener) {
		// The branch is chosen by the first value only: if it exists with non-empty text, all
		// ranges are expanded into points, one listener call per point.
		if (size() > 0 && !((PointRangeValue)getFirstValue()).getValue().isEmpty()) {
			Iterator iterator = iterator();
			while (iterator.hasNext()) {
				for (PointValue v : (Set<PointValue>)((PointRangeValue)iterator.next()).getPoints()) {
					boardListener.onCircleMarked(v.getPoint());
				}
			}
		} else {
			// Reached when the property has no values or its first range text is empty.
			boardListener.onBoardCleared();
		}
	}
}
