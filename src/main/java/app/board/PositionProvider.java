package app.board;

import app.core.SgfGame;
import app.exception.IllegalCoordinateException;
import app.exception.IllegalMoveException;

/**
 * Creates snapshots for move paths and controls reset.
 *
 * @see CachedPositionProvider cache implementation
 * @see BoardCache cache delegate
 * @see MarkupCollector markup delegate
 * @see KeyBuilder child key delegate
 */
public interface PositionProvider {

    /**
     * @param adjacentPoint move path
     * @return requested snapshot
     * @throws IllegalMoveException path contains an illegal move or a repeated position
     * @throws IllegalCoordinateException path contains an invalid point
     */
    public Position getPosition(MoveSequence adjacentPoint) throws IllegalMoveException, IllegalCoordinateException;

    /**
     * @param sz board size used for new boards
     * @see BoardCache#setBoardSize size delegate
     */
    public void setCacheSize(int sz);

    /**
     * @param currentGame game being opened
     * @see BoardCache#clear reset delegate
     */
    public void reset(SgfGame currentGame);

}
