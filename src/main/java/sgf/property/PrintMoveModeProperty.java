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
	 * Bounds passed to RangedIntProperty run from 1 to Integer.MAX_VALUE, so zero and negatives
	 * lie outside them.
	 */
	int getMinimum()
	{
		return 1;
	}
	
	int getMaximum()
	{
		return Integer.MAX_VALUE;
	}
}
