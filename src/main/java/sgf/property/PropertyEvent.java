/*
 * Immutable pairing of a game node with one of its properties, handed out through getters.
 */
package sgf.property;

import app.core.GameNode;

public class PropertyEvent {

	private final GameNode node;
	private final Property property;

	public PropertyEvent(final GameNode NODE, final Property PROPERTY) {
		node = NODE;
		property = PROPERTY;
	}

	public GameNode getNode() {
		return node;
	}

	public Property getProperty() {
		return property;
	}

	@Override
	public String toString() {
		return "PropertyEvent{" + "node=" + node + ", property=" + property + '}';
	}
}
