/*
 * Adds triangle markup (TR) over the selected points; ExclusiveHandler first strips CR, MA, SL and
 * SQ markup from those points, so the triangle replaces those shapes there.
 */
package sgf.handler;

/**
 * Handler for triangle property.
 */
public class TriangleHandler extends MarkHandler {
  private static final String[] exclusiveKeys = { "CR",
                                                  "MA",
                                                  "SL",
                                                  "SQ" };

  @Override
  protected String getKey() {
    return "TR";
  }
  
  @Override
  String[] getExclusiveKeys() {
    return exclusiveKeys;
  }
}
