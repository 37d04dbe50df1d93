/*
 * Declares a coroutine context element type whose key is the single a_3 instance held in k.
 */
package t5;

import kotlin.coroutines.CoroutineContext;

public interface a_2 extends CoroutineContext.Element {
    a_3 k = a_3.a;

    final class a_3 implements CoroutineContext.Key {
        static final a_3 a = new a_3();

        private a_3() {
        }
    }
}
