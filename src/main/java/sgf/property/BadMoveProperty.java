/*
 * Move annotation flag; its display text is picked from resources by whether the flag is set.
 */
package sgf.property;

import net.calvavio.resources.Res;
import sgf.value.PropValueException;

public final class BadMoveProperty extends BooleanFlagProperty {

	private static final PropertyId ID = PropertyId.getInstance("BM");

	public BadMoveProperty(final int VALUE) throws PropValueException {
		super(ID, VALUE);
	}

	@Override
	public NodeType getValueType() {
		return NodeType.MOVE;
	}

	/**
	 * Key ending in 2 when isSet() is true, otherwise the key ending in 1.
	 */
	@Override
	public String getDisplayText() {
		return Res.getString(isSet() ? "moveAnnotation.BM2" : "moveAnnotation.BM1");
	}
}
