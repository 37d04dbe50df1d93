package t5;

import java.util.concurrent.CancellationException;

abstract class c_2 {
    public static final void a(e5.c_2 context, CancellationException cause) {
        context.a(a_2.k);
    }

    public static void b(e5.c_2 context, CancellationException cause, int flagsMask, Object defaultsMarker) {
        // When bit 1 of flagsMask is set, cause is replaced by null before forwarding.
        if ((flagsMask & 1) != 0) {
            cause = null;
        }
        b_2.a(context, cause);
    }
}
