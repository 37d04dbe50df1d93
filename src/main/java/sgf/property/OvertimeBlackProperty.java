/*
 * Black overtime count of stones left, shown through the "timing.OB.format" resource pattern.
 */
package sgf.property;

import net.calvavio.resources.Res;
import sgf.value.NumberValue;
import sgf.value.PropValueException;

public final class OvertimeBlackProperty extends TimingProperty {

	private static final PropertyId ID = PropertyId.getInstance("OB");

	public OvertimeBlackProperty(final int STONES_LEFT) throws PropValueException {
		super(ID, STONES_LEFT);
	}

	/**
	 * The first value is read as a NumberValue and its int inserted into the localized pattern.
	 */
	@Override
	public String getDisplayText() {
		return String.format(
				Res.getString("timing.OB.format"),
				((NumberValue)getFirstValue()).getValue3()
		);
	}
}
