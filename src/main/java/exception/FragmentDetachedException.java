package exception;

/**
 * Thrown by a background task when the fragment or view model it reports to is gone.
 */
public class FragmentDetachedException extends Exception {

    public FragmentDetachedException() {
        super();
    }
}
