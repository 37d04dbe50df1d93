/*
 * Public entry point for lazy values: lazy hands the initializer to LazyFactory.create.
 */
package lang;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public abstract class Lazies extends LazyFactory {
  public static Lazy lazy(Function0 initializer) {
    return LazyFactory.create(initializer);
  }
}
