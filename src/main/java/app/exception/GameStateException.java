package app.exception;

/**
 * An edit that the record's current state does not allow.
 */
public class GameStateException extends Exception {

    public GameStateException(String message) {
        super(message);
    }
}
