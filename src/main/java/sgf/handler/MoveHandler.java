package sgf.handler;

import java.util.List;

import app.board.GameControl;
import app.board.MoveSequence;

import app.core.GameNode;
import app.core.Point2;
import app.core.SgfGame;

import app.exception.IllegalCoordinateException;
import app.exception.IllegalMoveException;

import sgf.property.BoardAction;
import sgf.property.KoProperty;

import sgf.value.PropValueException;

/**
 * Base class for RuleHandlers that add moves
 */
public abstract class MoveHandler extends SingleHandler {
  
  /** The editor that plays the new move. */
  private GameControl editor;

  /** If set, the node only gets a {@link KoProperty} instead of a new move being played */
  private boolean replaceMode;

  /** Create the Property created by this handler.
   * @param p Position to create property for
   * @return The newly created Property
   * @throws PropValueException Something went wrong
   */
  protected abstract BoardAction createProperty(
          Point2 p) throws PropValueException;

  /**
   * In replace mode only a ko marker is added. Otherwise the node's path is replayed with its last
   * node swapped for one holding the new move. Either way super.apply then adds the key property,
   * and it rejects a from that differs from to.
   */
  @Override
  public void apply(final SgfGame game, final GameNode node, Point2 from, Point2 to)
          throws IllegalMoveRangeException, IllegalMoveException, IllegalCoordinateException,
          PropValueException {
    if (replaceMode) {
       game.addProperty(node, new KoProperty());
    } else {
      // Replace the current node of the path with a node holding the new move
      final List<GameNode> path = node.getPathNodes();
      // The last entry stands for the current node and is replaced, not edited.
      path.remove(path.size() - 1); // remove current node
      final BoardAction moveProperty = createProperty(from);
      final GameNode newNode = new GameNode();
      newNode.addProperty(moveProperty);
      path.add(newNode);

      // The editor must be set through setEditor before a non-replace apply.
      editor.playMove(new MoveSequence(path));
    }

    super.apply(game, node, from, to);
  }

  public void setReplaceMode(final boolean flag) {
    replaceMode = flag;
  }

  public void setEditor(final GameControl editor) {
    this.editor = editor;
  }
}
