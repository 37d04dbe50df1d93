/*
 * Move annotation flag whose display text is the fixed "moveAnnotation.DO" resource.
 */
package sgf.property;

import net.calvavio.resources.Res;

public final class DoubtfulMoveProperty extends FlagProperty {

	private static final PropertyId ID = PropertyId.getInstance("DO");

	public DoubtfulMoveProperty() {
		super(ID);
	}

	@Override
	public String getDisplayText() {
		return Res.getString("moveAnnotation.DO");
	}
}
