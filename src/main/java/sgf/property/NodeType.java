package sgf.property;

/**
 * Node kind a property belongs to, as returned by getValueType().
 */
public enum NodeType {

	/** Move node containing properties, which can affect the board state. */
	MOVE,

	/** Node setting up initial board location. */
	SETUP,

	/** Root node being the top in game tree. */
	ROOT,

	/** Node containing textual information, which does not affect board state. */
	GAME_INFO,

	/** Properties not bound to a node type, such as comments or markers. */
	NO_TYPE,

	/** Inherited node state. */
	INHERIT
}
