package sgf.handler;

/**
 * Handler for white setup property, i.e. setting up white stones on
 * the game board.
 */
public class WhiteSetupHandler extends SetupHandler {
  /**
   * White setup replaces black and empty setup at the same points.
   */
  private static final String[] exclusiveKeys = { "AB",
                                                  "AE" };

  @Override
  protected String getKey() {
    return "AW";
  }
  
  @Override
  String[] getExclusiveKeys() {
    return exclusiveKeys;
  }
}
