/*
 * Adds MA markup over the selected points; ExclusiveHandler first strips CR, SL, SQ and TR markup
 * from those points, so MA replaces those shapes there.
 */
package sgf.handler;

/**
 * Handler for mark property.
 */
public class MarkSquareHandler extends MarkHandler {
  private static final String[] exclusiveKeys = { "CR",
                                                  "SL",
                                                  "SQ",
                                                  "TR" };

  @Override
  protected String getKey() {
    return "MA";
  }
  
  @Override
  String[] getExclusiveKeys() {
    return exclusiveKeys;
  }
}
