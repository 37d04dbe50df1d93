package sgf.property;

import app.core.PointListener;
import app.exception.IllegalCoordinateException;
import sgf.value.PointRangeValue;
import sgf.value.PointValue;
import sgf.value.PropValue;
import sgf.value.PropValueException;

/**
 * Setup property under id "AB". It puts a black stone on each point of its points and rectangles.
 */
public final class AddBlackProperty extends Property implements SetupWritable {

	private static final PropertyId ID = PropertyId.getInstance("AB");

	public AddBlackProperty() {
		super(ID);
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
		// Board's beforeRemove sets BLACK on the point, without captures.
		for (PropValue v : this) {
			for (PointValue p : (Iterable<PointValue>)((PointRangeValue)v).getPoints()) {
				l.beforeRemove(p.getPoint());
			}
		}
	}
}
