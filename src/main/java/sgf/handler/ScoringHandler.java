package sgf.handler;

import app.board.Position;
import app.board.ScoringSession;

import app.core.GameNode;
import app.core.Point2;
import app.core.SgfGame;

/**
 * Handler for scoring operations; the action depends on the state
 * of the selected point.
 */
public class ScoringHandler extends AbstractRuleHandler {
  /**
   * Must be set with setBoard before apply, getState or setState.
   */
  private ScoringSession board;
  
  public ScoringHandler() { }

  @Override
  public boolean isSingle() {
    return true;
  }
  
  @Override
  public void apply(SgfGame game, GameNode node, Point2 from, Point2 to) {
    // Multi-point selections are ignored silently rather than rejected.
    if (!from.equals(to)) return; // disallow multi-points

    // A stone marks its group dead, and a dead stone brings its group back to life. Any state not listed
    // changes nothing, but finish still runs.
    switch (board.getPosition().getBoard().getPointAt(from)) {
      case BLACK:                 board.markBlackDead(from);      break;
      case WHITE:                 board.markWhiteDead(from);       break;
      case DEAD_BLACK:            board.reviveBlack(from);      break;
      case DEAD_WHITE:            board.reviveWhite(from);         break;
      default: break;
    }
    board.finish();
  }

  @Override
  protected String getKey() {
    // Scoring writes no SGF property, so asking for its key throws.
    throw new AbstractMethodError();
  }
  
  /** Set the board to use. */
  public void setBoard(final ScoringSession val) {
    board = val;
  }

  /** Get the board this handler uses. */
  public ScoringSession getBoard() {
    return board;
  }
  
  /** Convenience method - get the current state from our board */
  public Position getState() {
    return board.getPosition();
  }
  
  /** Convenience method - set the current state on our board */
  public void setState(final Position state) {
    board.setPosition(state);
  }
}
