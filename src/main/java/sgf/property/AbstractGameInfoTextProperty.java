/*
 * Base for game-info text properties, storing the value through TextProperty and reporting
 * GAME_INFO as node type.
 */
package sgf.property;

import sgf.value.PropValueException;

public abstract class AbstractGameInfoTextProperty extends TextProperty {

	public AbstractGameInfoTextProperty(final PropertyId ID, final String TEXT) throws PropValueException {
		super(ID, TEXT);
	}

	@Override
	public NodeType getValueType() {
		return NodeType.GAME_INFO;
	}
}
