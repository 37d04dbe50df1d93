/*
 * Move property "BL" holds black's time left and shows it through a localized format string.
 */
package sgf.property;

import net.calvavio.resources.Res;
import sgf.value.PropValueException;

public final class BlackTimeLeftProperty extends TimeProperty {

	private static final PropertyId ID = PropertyId.getInstance("BL");

	public BlackTimeLeftProperty(final String TEXT) throws PropValueException {
		super(ID, TEXT);
	}

	@Override
	public String getDisplayText() {
		// The text is empty without a first value, since getValue needs one to build the TimeSpan.
		return getFirstValue() == null
				? ""
				: String.format(
						Res.getString("timing.BL.format"),
						getValue()
				);
	}
}
