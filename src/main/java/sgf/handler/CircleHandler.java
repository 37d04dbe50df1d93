/*
 * Adds circle markup (CR) over the selected points; ExclusiveHandler first strips MA, SL, SQ and
 * TR markup from those points, so the circle replaces those shapes there.
 */
package sgf.handler;

/**
 * Handler for circle property.
 */
public class CircleHandler extends MarkHandler {
  private static final String[] exclusiveKeys = { "MA",
                                                  "SL",
                                                  "SQ",
                                                  "TR" };

  @Override
  protected String getKey() {
    return "CR";
  }

  @Override
  String[] getExclusiveKeys() {
    return exclusiveKeys;
  }

}
