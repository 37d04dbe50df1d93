/*
 * Supplies the black-move key B and builds the BlackMove property that MoveHandler puts in the new
 * node replacing the current one on the path.
 */
package sgf.handler;

import app.core.Point2;

import sgf.property.BlackMove;

import sgf.value.PointValue;
import sgf.value.PropValueException;

/**
 * Handler for moves of black player.
 */
public class BlackMoveHandler extends MoveHandler {
  @Override
  protected String getKey() {
    return "B";
  }

  @Override
  protected BlackMove createProperty(Point2 p) throws PropValueException {
    return new BlackMove(PointValue.fromPoint(p));
  }
}
