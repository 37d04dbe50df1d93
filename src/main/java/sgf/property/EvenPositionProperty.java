/*
 * Node annotation flag carrying an int value; display text follows isSet().
 */
package sgf.property;

import net.calvavio.resources.Res;
import sgf.value.PropValueException;

public final class EvenPositionProperty extends BooleanFlagProperty {

	private static final PropertyId ID = PropertyId.getInstance("DM");

	public EvenPositionProperty(final int VALUE) throws PropValueException {
		super(ID, VALUE);
	}

	@Override
	public NodeType getValueType() {
		return NodeType.NO_TYPE;
	}

	/**
	 * Resource key ending in 2 when isSet() is true, otherwise the one ending in 1.
	 */
	@Override
	public String getDisplayText() {
		return Res.getString(isSet() ? "nodeAnnotation.DM2" : "nodeAnnotation.DM1");
	}
}
