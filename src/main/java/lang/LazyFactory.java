package lang;

import functions.Initializer;
import intrinsics.Checks;

abstract class LazyFactory {
  public LazyFactory() {
    super();
  }

  public static Lazy create(Initializer initializer) {
    Checks.checkParam(initializer, "initializer");
    // Mask bit 2 discards the lock argument, so the Lazy locks on itself.
    return new SynchronizedLazy(initializer, null, 2, null);
  }
}
