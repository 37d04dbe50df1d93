/*
 * Real-valued node evaluation whose display text names a side and a magnitude with one decimal.
 */
package sgf.property;

import java.util.Locale;

import net.calvavio.resources.Res;
import sgf.value.PropValueException;
import sgf.value.RealValue;

public final class ValueProperty extends RealProperty {

	private static final PropertyId ID = PropertyId.getInstance("V");

	public ValueProperty(final String TEXT) throws PropValueException {
		this(new RealValue(TEXT));
	}

	public ValueProperty(final RealValue VALUE) {
		super(ID, VALUE);
	}

	@Override
	public NodeType getValueType() {
		return NodeType.NO_TYPE;
	}

	@Override
	public String getDisplayText() {
		// No value gives an empty string.
		if (getFirstValue() == null) {
			return "";
		}

		// Both 0.0 and -0.0 compare equal to 0d, so either shows the "nodeAnnotation.DM1" text.
		if (((RealValue)getFirstValue()).getValue4() == 0d) {
			return Res.getString("nodeAnnotation.DM1");
		}

		// Sign picks "black" (positive) or "white" (negative); e.g. -3.5 gives the white text, a
		// space, "3.5", then the "nodeAnnotation.V" suffix.
		StringBuilder builder = new StringBuilder(32);
		builder.append(
				Res.getString(
						((RealValue)getFirstValue()).getValue4() >= 0.0 ? "black" : "white"
				)
		).append(" ").append(
				String.format(
						Locale.ENGLISH,
						"%.1f",
						Math.abs(((RealValue)getFirstValue()).getValue4())
				)
		).append(Res.getString("nodeAnnotation.V"));

		return builder.toString();
	}
}
