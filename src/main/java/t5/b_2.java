package t5;

import java.util.concurrent.CancellationException;

public abstract class b_2 {
    /**
     * Both methods only forward to the c_2 methods with the same names.
     */
    public static final void a(e5.c_2 context, CancellationException cause) {
        c_2.a(context, cause);
    }

    public static void b(e5.c_2 context, CancellationException cause, int flagsMask, Object defaultsMarker) {
        c_2.b(context, cause, flagsMask, defaultsMarker);
    }
}
