/*
 * Checks whether a point may be added to or removed from a node, throwing IllegalMoveException to
 * refuse.
 */
package app.core;

import app.exception.IllegalMoveException;

public interface NodeValidator {
    public void checkAdd(Point2 point) throws IllegalMoveException;
    public void checkRemove(Point2 point) throws IllegalMoveException;
}
