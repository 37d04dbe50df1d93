/*
 * Holds FG values, each parsed from text into a NumberTextPairValue; it reports NO_TYPE as its
 * node type and is created empty by the factory.
 */
package sgf.property;

import sgf.value.NumberTextPairValue;
import sgf.value.PropValueException;

public final class FigureProperty extends Property
{
	private static final PropertyId ident2 = PropertyId.getInstance("FG");
	private static int counter = 0;
	
	public FigureProperty()
	{
		super(ident2);
	}
	
	public NodeType getValueType()
	{
		return NodeType.NO_TYPE;
	}
	
	protected NumberTextPairValue parseValue(String value) throws PropValueException
	{
		return new NumberTextPairValue(value);
	}
}
