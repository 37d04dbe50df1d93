/*
 * Node annotation flag with an int value; display text depends on isSet().
 */
package sgf.property;

import net.calvavio.resources.Res;
import sgf.value.PropValueException;

public final class UnclearPositionProperty extends BooleanFlagProperty {

	private static final PropertyId ID = PropertyId.getInstance("UC");

	public UnclearPositionProperty(final int VALUE) throws PropValueException {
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
		return Res.getString(isSet() ? "nodeAnnotation.UC2" : "nodeAnnotation.UC1");
	}
}
