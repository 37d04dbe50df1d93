package lang;

import functions.Initializer;

public abstract class Lazies extends LazyBase {
  /**
   * Returns a synchronized Lazy that locks on itself.
   */
  public static Lazy lazy(Initializer initializer) {
    return LazyFactory.create(initializer);
  }
}
