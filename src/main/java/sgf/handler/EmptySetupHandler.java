package sgf.handler;

/**
 * Handler for empty setup property, i.e. removing stones from the game board.
 */
public class EmptySetupHandler extends SetupHandler {
  /**
   * Clearing a point removes any black or white setup there.
   */
  private static final String[] exclusiveKeys = { "AB",
                                                  "AW" };

  @Override
  protected String getKey() {
    return "AE";
  }
  
  @Override
  String[] getExclusiveKeys() {
    return exclusiveKeys;
  }
}
