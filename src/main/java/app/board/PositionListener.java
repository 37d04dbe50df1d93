package app.board;

/**
 * Receives snapshot updates.
 *
 * @see PositionProvider snapshot source
 * @see BoardListener bundled board updates
 */
public interface PositionListener {

    /**
     * getMarkups and getChildren on the received snapshot never return null.
     */
    public void onPosition(Position position);

}
