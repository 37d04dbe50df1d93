package sgf.property;

import net.calvavio.resources.Res;
import sgf.value.PropValueException;

/**
 * Node annotation "hotspot". The display text
 * uses key HO2 when isSet() holds and HO1 otherwise.
 */
public final class HotspotProperty extends BooleanFlagProperty {

	private static final PropertyId ID = PropertyId.getInstance("HO");

	public HotspotProperty(final int VALUE) throws PropValueException {
		super(ID, VALUE);
	}

	@Override
	public String getDisplayText() {
		return Res.getString(isSet() ? "nodeAnnotation.HO2" : "nodeAnnotation.HO1");
	}
}
