/*
 * Builds lazy values: create rejects a null initializer, then makes a SynchronizedLazy that locks
 * on itself.
 */
package lang;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

abstract class LazyFactory {
  public LazyFactory() {
    super();
  }

  public static Lazy create(Function0 initializer) {
    Intrinsics.checkNotNullParameter(initializer, "initializer");
    return new SynchronizedLazy(initializer, null, 2, null);
  }
}
