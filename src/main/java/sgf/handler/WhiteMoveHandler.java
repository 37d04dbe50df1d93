/*
 * Supplies the white-move key W and builds the WhiteMoveProperty that MoveHandler puts in the new
 * node replacing the current one on the path before playing it.
 */
package sgf.handler;

import app.core.Point2;

import sgf.property.WhiteMoveProperty;

import sgf.value.PointValue;
import sgf.value.PropValueException;

/**
 * Handler for moves of white player.
 */
public class WhiteMoveHandler extends MoveHandler {
  @Override
  protected String getKey() {
    return "W";
  }

  @Override
  protected WhiteMoveProperty createProperty(Point2 p)
          throws PropValueException {
    return new WhiteMoveProperty(PointValue.fromPoint(p));
  }
}
