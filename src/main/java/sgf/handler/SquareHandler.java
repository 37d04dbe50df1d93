/*
 * Adds square markup (SQ) over the selected points; ExclusiveHandler first strips CR, MA, SL and
 * TR markup from those points, so the square replaces those shapes there.
 */
package sgf.handler;

/**
 * Handler for square property.
 */
public class SquareHandler extends MarkHandler {
  private static final String[] exclusiveKeys = { "CR",
                                                  "MA",
                                                  "SL",
                                                  "TR" };

  @Override
  protected String getKey() {
    return "SQ";
  }
  
  @Override
  String[] getExclusiveKeys() {
    return exclusiveKeys;
  }

}
