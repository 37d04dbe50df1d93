/*
 * Signals a rejected selection; the message holds both corners, e.g. from (3,4) to (5,4) gives
 * "(3,4)-(5,4)".
 */
package sgf.handler;

import java.util.Locale;

import app.core.Point2;

import app.error.GameException;

/**
 * Error class that indicates an invalid rectangle.
 */
public class IllegalMoveRangeException extends GameException {

  public IllegalMoveRangeException(Point2 from, Point2 to) {
    super(String.format(Locale.getDefault(), "(%d,%d)-(%d,%d)",
            from.x, from.y, to.x, to.y));
  }
}
