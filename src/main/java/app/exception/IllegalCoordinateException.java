package app.exception;

/**
 * A point outside the board.
 */
public class IllegalCoordinateException extends Exception {

    public IllegalCoordinateException() {
        super();
    }
}
