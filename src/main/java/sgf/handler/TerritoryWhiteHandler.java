/*
 * Marks white territory (TW) at the selected points, first clearing any black territory (TB)
 * there.
 */
package sgf.handler;

/**
 * Handler for territory white property.
 */
public class TerritoryWhiteHandler extends MarkHandler {
  private static final String[] exclusiveKeys = { "TB" };
  @Override
  protected String getKey() {
    return "TW";
  }
  
  @Override
  String[] getExclusiveKeys() {
    return exclusiveKeys;
  }
}
