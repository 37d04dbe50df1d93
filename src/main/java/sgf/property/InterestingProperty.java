/*
 * Move flag "IT" has no value and marks an interesting move; its display text is one fixed
 * localized string.
 */
package sgf.property;

import net.calvavio.resources.Res;

public final class InterestingProperty extends FlagProperty {

	private static final PropertyId ID = PropertyId.getInstance("IT");

	public InterestingProperty() {
		super(ID);
	}

	@Override
	public String getDisplayText() {
		return Res.getString("moveAnnotation.IT");
	}
}
