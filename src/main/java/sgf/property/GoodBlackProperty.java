package sgf.property;

import net.calvavio.resources.Res;
import sgf.value.PropValueException;

/**
 * Node annotation "good for black". The display text
 * uses key GB2 when isSet() holds and GB1 otherwise.
 */
public final class GoodBlackProperty extends BooleanFlagProperty {

	private static final PropertyId ID = PropertyId.getInstance("GB");

	public GoodBlackProperty(final int VALUE) throws PropValueException {
		super(ID, VALUE);
	}

	@Override
	public String getDisplayText() {
		return Res.getString(isSet() ? "nodeAnnotation.GB2" : "nodeAnnotation.GB1");
	}
}
