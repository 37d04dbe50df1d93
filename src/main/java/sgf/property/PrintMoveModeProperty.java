package sgf.property;

import sgf.value.PropValueException;

public final class PrintMoveModeProperty extends RangedIntProperty
{
	private static final PropertyId ident3 = PropertyId.getInstance("PM");
	
	public PrintMoveModeProperty(int value) throws PropValueException
	{
		super(ident3, value);
	}
	
	public NodeType getValueType()
	{
		return NodeType.INHERIT;
	}
	
	/**
	 * Bounds passed to RangedIntProperty run from 0 (no move numbers) to Integer.MAX_VALUE, so
	 * negatives lie outside them.
	 */
	int getMinimum()
	{
		return 0;
	}
	
	int getMaximum()
	{
		return Integer.MAX_VALUE;
	}
}
