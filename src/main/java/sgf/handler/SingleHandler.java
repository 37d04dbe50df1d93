/*
 * Places one property value at a single point: the point is encoded as a point value, a property
 * is built under the subclass key and added to the node through the game. MoveHandler calls this
 * at the end of its own apply.
 */
package sgf.handler;

import app.core.GameNode;
import app.core.Point2;
import app.core.SgfGame;

import app.exception.IllegalCoordinateException;
import app.exception.IllegalMoveException;

import sgf.property.InvalidProperty;
import sgf.property.Property;
import sgf.property.SgfRecordException;

import sgf.value.PointValue;
import sgf.value.PropValue;
import sgf.value.PropValueException;

/**
 * Base class for RuleHandlers that work in 'put point' mode
 */
public abstract class SingleHandler extends AbstractRuleHandler {
  
  @Override
  public boolean isSingle() {
    return true;
  }

  @Override
  public void apply(SgfGame game, GameNode node, Point2 from, Point2 to)
          throws IllegalMoveRangeException, IllegalMoveException, IllegalCoordinateException,
          PropValueException {
    // A drag across several points is rejected; only from equal to to is accepted.
    if (!from.equals(to)) {
      throw new IllegalMoveRangeException(from, to);
    }
    try {
      // Add the property at the single point
      PropValue i = PointValue.fromPoint(from);
      Property p = getProvider().createProperty(getKey(), i.getValue());
      // A null or InvalidProperty result is skipped without an error, leaving the node unchanged.
      if (p != null && !(p instanceof InvalidProperty)) {
        game.addProperty(node, p);
      }
    } catch (final SgfRecordException exception) {
      // Record errors surface as a range error for the same corners.
      throw new IllegalMoveRangeException(from, to);
    }
  }
}
