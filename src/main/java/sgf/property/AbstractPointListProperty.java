/*
 * Forwards a property id, and optionally an initial point range, unchanged to PointListProperty's
 * constructors.
 */
package sgf.property;

import sgf.value.PointRangeValue;

public abstract class AbstractPointListProperty extends PointListProperty {

	public AbstractPointListProperty(PropertyId id) {
		super(id);
	}

	public AbstractPointListProperty(PropertyId id, PointRangeValue v) {
		super(id, v);
	}
}
