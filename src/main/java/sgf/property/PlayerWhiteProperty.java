/*
 * Game-info text property under the PW ident, built from the given name by GameInfoTextProperty.
 */
package sgf.property;

import sgf.value.PropValueException;

public final class PlayerWhiteProperty extends GameInfoTextProperty implements GameInfoProperty
{
	private static final PropertyId ident4 = PropertyId.getInstance("PW");
	
	public PlayerWhiteProperty(String name) throws PropValueException
	{
		super(ident4, name);
	}
}
