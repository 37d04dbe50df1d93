package sgf.exception;

/**
 * Base of the checked errors in an SGF record.
 */
public class SgfException extends Exception {

    public SgfException(String message) {
        super(message);
    }

    public SgfException(String message, Throwable cause) {
        super(message, cause);
    }
}
