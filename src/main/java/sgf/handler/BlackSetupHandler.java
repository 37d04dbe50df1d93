package sgf.handler;

/**
 * Handler for black setup property, i.e. setting up black stones on
 * the game board.
 */
public class BlackSetupHandler extends SetupHandler {
  /**
   * A point holds one setup state, so black setup removes empty and white setup at the same
   * points.
   */
  private static final String[] exclusiveKeys = { "AE",
                                                  "AW" };

  @Override
  protected String getKey() {
    return "AB";
  }
  
  @Override
  String[] getExclusiveKeys() {
    return exclusiveKeys;
  }

}
