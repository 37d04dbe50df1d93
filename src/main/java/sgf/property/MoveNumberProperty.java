/*
 * Move number as a ranged int, shown through a localized format string.
 */
package sgf.property;

import net.calvavio.resources.Res;
import sgf.value.NumberValue;
import sgf.value.PropValueException;

public final class MoveNumberProperty extends RangedIntProperty implements MoveWritable {

	private static final PropertyId ID = PropertyId.getInstance("MN");

	public MoveNumberProperty(final int VAL) throws PropValueException {
		super(ID, VAL);
	}

	@Override
	public NodeType getValueType() {
		return NodeType.MOVE;
	}

	/**
	 * With a minimum of 1, zero and negative numbers are rejected by RangedIntProperty's range
	 * check.
	 */
	@Override
	int getMinimum() {
		return 1;
	}

	@Override
	int getMaximum() {
		return Integer.MAX_VALUE;
	}

	/**
	 * Empty string when no value is stored.
	 */
	@Override
	public String getDisplayText() {
		return getFirstValue() != null
				? String.format(Res.getString("moveNumber.format"), ((NumberValue)getFirstValue()).getValue3())
				: "";
	}
}
