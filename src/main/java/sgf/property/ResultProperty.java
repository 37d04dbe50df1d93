/*
 * Text property for the RE ident, taken from the given value text and reported as a GAME_INFO node
 * type.
 */
package sgf.property;

import sgf.value.PropValueException;

public final class ResultProperty extends TextProperty implements GameInfoProperty
{
	private static final PropertyId ident5 = PropertyId.getInstance("RE");
	
	public ResultProperty(String value) throws PropValueException
	{
		super(ident5, value);
	}
	
	public NodeType getValueType()
	{
		return NodeType.GAME_INFO;
	}
}
