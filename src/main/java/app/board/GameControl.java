/*
 * The controller operations the UI sees: play a move sequence, read the SGF tree, the move count
 * and the position, and register board listeners.
 */
package app.board;

import app.exception.IllegalCoordinateException;
import app.exception.IllegalMoveException;

import app.core.SgfGame;

/**
 * UIに対するGameControllerの窓口を提供
 */
public interface GameControl {
    void playMove(MoveSequence moveSequence)
        throws IllegalMoveException, IllegalCoordinateException;

    SgfGame getTree();

    void addListener(BoardListener listener);

    void removeListener(BoardListener listener);

    int getCurrentMove();

    Position getPosition();
}
