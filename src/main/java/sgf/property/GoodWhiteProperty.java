package sgf.property;

import net.calvavio.resources.Res;
import sgf.value.PropValueException;

/**
 * Node annotation "good for white". The display text
 * uses key GW2 when isSet() holds and GW1 otherwise.
 */
public final class GoodWhiteProperty extends BooleanFlagProperty {

	private static final PropertyId ID = PropertyId.getInstance("GW");

	public GoodWhiteProperty(final int VALUE) throws PropValueException {
		super(ID, VALUE);
	}

	@Override
	public String getDisplayText() {
		return Res.getString(isSet() ? "nodeAnnotation.GW2" : "nodeAnnotation.GW1");
	}
}
