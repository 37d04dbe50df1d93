package sgf.handler;

import app.core.GameNode;
import app.core.Point2;
import app.core.SgfGame;

import app.exception.IllegalCoordinateException;
import app.exception.IllegalMoveException;

import sgf.value.PropValueException;

/**
 * The interface for a SGF rule handler.
 * 
 * A rule handler is used to add properties to a game node according
 * to a pattern.
 */
public interface RuleHandler {
  
  /**
   * Some handlers work in a 'single rectangle' mode, as they will always
   * occupy a single rectangle of (at most) a single point in size, e.g.
   * a label. Others work in multiple rectangle mode, as several instances can
   * appear in the same node.
   * @return <code>true</code> if this handler is a single handler,
   * <code>false</code> otherwise
   */
  boolean isSingle();
  
  /**
   * Apply this rule handler's logic for a selection between points from and 
   * to for the node node.
   * 
   * @throws IllegalMoveRangeException if adding the property over this
   * range generates an illegal property
   */
  void apply(SgfGame game, GameNode node, Point2 from, Point2 to)
          throws IllegalMoveRangeException, IllegalMoveException, IllegalCoordinateException,
          PropValueException;
}
