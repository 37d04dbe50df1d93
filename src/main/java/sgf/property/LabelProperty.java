/*
 * Multi-valued property of point-text pairs; writeTo sends each pair's point and label to the
 * board listener.
 */
package sgf.property;

import java.util.Iterator;

import app.core.BoardListener;
import app.core.Point2;
import sgf.value.ComposedValue;
import sgf.value.PointTextPairValue;
import sgf.value.PointValue;
import sgf.value.PropValue;
import sgf.value.PropValueException;
import sgf.value.Text;

public final class LabelProperty extends Property implements ListWritable {

	private static final PropertyId ID = PropertyId.getInstance("LB");

	public LabelProperty() {
		super(ID);
	}

	@Override
	public NodeType getValueType() {
		return NodeType.NO_TYPE;
	}

	@Override
	protected PointTextPairValue parseValue(String text) throws PropValueException {
		return new PointTextPairValue(text);
	}

	@Override
	public boolean allowsMultipleValues() {
		return true;
	}

	/**
	 * One onLabelSet call per stored pair, in iteration order.
	 */
	@Override
	public void writeTo(BoardListener boardListener) {
		Iterator iterator = iterator();
		while (iterator.hasNext()) {
			ComposedValue p = (PointTextPairValue)iterator.next();
			PropValue firstValue = p.getFirst(); // can be null
			String label = null;
			Point2 point = firstValue != null ? ((PointValue)p.getFirst()).getPoint() : null;

			// The second part is cast to Text; without it the label stays null.
			if (p.getSecond() != null) {
				label = ((Text)p.getSecond()).getValue();
			}
			// Point or label may be null here, so the listener must accept either missing.
			boardListener.onLabelSet(point, label);
		}
	}
}
