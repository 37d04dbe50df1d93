/*
 * a looks up the a_2 element in the context and discards the result. b sets cause to null when bit
 * 0 of flagsMask is set, then reaches a through b_2.
 */
package t5;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

abstract class c_2 {
    public static final void a(CoroutineContext context, CancellationException cause) {
        context.get(a_2.k);
    }

    public static void b(CoroutineContext context, CancellationException cause, int flagsMask, Object defaultsMarker) {
        if ((flagsMask & 1) != 0) {
            cause = null;
        }
        b_2.a(context, cause);
    }
}
