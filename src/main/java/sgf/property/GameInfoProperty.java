package sgf.property;

/**
 * Has no methods. Implementing it tags a property of the game-info node.
 */
public interface GameInfoProperty {}
