/*
 * Public forwarders to the package-private c_2, passing every argument through unchanged.
 */
package t5;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

public abstract class b_2 {
    public static final void a(CoroutineContext context, CancellationException cause) {
        c_2.a(context, cause);
    }

    public static void b(CoroutineContext context, CancellationException cause, int flagsMask, Object defaultsMarker) {
        c_2.b(context, cause, flagsMask, defaultsMarker);
    }
}
