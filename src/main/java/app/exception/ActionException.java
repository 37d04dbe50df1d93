package app.exception;

/**
 * An action that cannot be carried out with the arguments given.
 */
public class ActionException extends Exception {

    public ActionException(String message) {
        super(message);
    }
}
