package app.exception;

/**
 * A move that the rules refuse: an occupied point, suicide or a repeated position.
 */
public class IllegalMoveException extends Exception {

    public IllegalMoveException(String message) {
        super(message);
    }
}
