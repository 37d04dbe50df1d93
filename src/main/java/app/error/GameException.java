package app.error;

/**
 * Base of the errors that an editing tool raises.
 */
public class GameException extends Exception {

    public GameException(String message) {
        super(message);
    }
}
