/*
 * Records an arrow (SGF key AR) between two distinct points and leaves the merge into any existing
 * AR property to ExclusiveHandler.
 */
package sgf.handler;

import app.core.GameNode;
import app.core.Point2;
import app.core.SgfGame;

/**
 * RuleHandler for arrows.
 */
public class ArrowHandler extends ExclusiveHandler {
  /**
   * An empty list makes ExclusiveHandler skip clearing other markup.
   */
  private static final String[] exclusiveKeys = new String[0];
  
  @Override
  public void apply(SgfGame game, GameNode node, Point2 from, Point2 to)
          throws IllegalMoveRangeException {
    // A single point cannot form an arrow, so it is rejected before the node changes.
    if (from.equals(to)) {
      throw new IllegalMoveRangeException(from, to);
    } else {
      super.apply(game, node, from, to);
    }
  }
  
  @Override
  protected String getKey() {
    return "AR";
  }
  
  @Override
  String[] getExclusiveKeys() {
    return exclusiveKeys;
  }
}
