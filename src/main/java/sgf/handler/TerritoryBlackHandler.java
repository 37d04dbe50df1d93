/*
 * Marks black territory (TB) at the selected points, first clearing any white territory (TW)
 * there.
 */
package sgf.handler;

/**
 * Handler for territory black property.
 */
public class TerritoryBlackHandler extends MarkHandler {
  private static final String[] exclusiveKeys = { "TW" };
  
  @Override
  protected String getKey() {
    return "TB";
  }
  
  @Override
  String[] getExclusiveKeys() {
    return exclusiveKeys;
  }

}
