package sgf.property;

import net.calvavio.resources.Res;
import sgf.value.PropValueException;

/**
 * Move annotation "tesuji" (good move). The display text
 * uses key TE2 when isSet() holds and TE1 otherwise.
 */
public final class TesujiProperty extends BooleanFlagProperty {

	private static final PropertyId ID = PropertyId.getInstance("TE");

	public TesujiProperty(final int VALUE) throws PropValueException {
		super(ID, VALUE);
	}

	@Override
	public NodeType getValueType() {
		return NodeType.MOVE;
	}

	@Override
	public String getDisplayText() {
		return Res.getString(isSet() ? "moveAnnotation.TE2" : "moveAnnotation.TE1");
	}
}
