package sgf.property;

import app.core.Point2;
import app.core.PointListener;
import app.exception.IllegalCoordinateException;
import sgf.value.PointRangeValue;
import sgf.value.PointValue;
import sgf.value.PropValue;
import sgf.value.PropValueException;

/**
 * Setup property over points and rectangles (AB, AW, AE): each point goes to the listener's hook
 * for its colour, without captures.
 */
abstract class SetupStonesProperty extends Property implements SetupWritable {

	SetupStonesProperty(final PropertyId PROPERTY_ID) {
		super(PROPERTY_ID);
	}

	@Override
	public NodeType getValueType() {
		return NodeType.SETUP;
	}

	@Override
	public boolean allowsMultipleValues() {
		return true;
	}

	@Override
	protected PointRangeValue parseValue(String text) throws PropValueException {
		return new PointRangeValue(text);
	}

	@Override
	public void writeSetup(PointListener l) throws IllegalCoordinateException {
		for (PropValue v : this) {
			for (PointValue p : (Iterable<PointValue>)((PointRangeValue)v).getPoints()) {
				place(l, p.getPoint());
			}
		}
	}

	abstract void place(PointListener l, Point2 point) throws IllegalCoordinateException;
}
