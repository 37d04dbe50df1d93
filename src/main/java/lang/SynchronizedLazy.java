/*
 * Computes a value once, on first request, and caches it. A lock guards the computation so that
 * concurrent callers share one result. A sentinel in the volatile value field marks the
 * uninitialized state, and serialization replaces the object with a ValueHolder.
 */
package lang;

import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

final class SynchronizedLazy implements Lazy, Serializable {
  private Function0 initializer;

  private volatile Object value;

  private final Object lock;

  public SynchronizedLazy(Function0 initializer, Object lock) {
    super();

    Intrinsics.checkNotNullParameter(initializer, "initializer");

    this.initializer = initializer;
    this.value = UNINITIALIZED_VALUE.INSTANCE;
    this.lock = lock == null ? (Object) this : lock;
  }
  public boolean isInitialized() {
    return this.value != UNINITIALIZED_VALUE.INSTANCE;
  }

  public Object getValue() {
    Object current = this.value;

    if (current != UNINITIALIZED_VALUE.INSTANCE) {
      return current;
    }

    Object result;
    synchronized (this.lock) {
      // Re-read under the lock, because another thread may have finished the initializer since the
      // unlocked check.
      result = this.value;

      if (result == UNINITIALIZED_VALUE.INSTANCE) {
        Function0 init = this.initializer;
        Intrinsics.checkNotNull(init);

        result = init.invoke();
        this.value = result;
        // Dropping the initializer releases what it refers to. If invoke throws, value stays the
        // sentinel and the next call retries.
        this.initializer = null;
      }
    }
    return result;
  }

  public String toString() {
    return this.isInitialized() ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";

  }

  /**
   * Forces initialization, so the serialized form always carries the computed value.
   */
  private final Object writeReplace() {
    return new ValueHolder(this.getValue());
  }


  public SynchronizedLazy(Function0 initializer, Object lock,
                          int mask, DefaultConstructorMarker defaultConstructorMarker) {
    // Bit 2 of mask discards the given lock, so LazyFactory's call with mask 2 makes the lazy lock
    // on itself.
    this(initializer, (mask & 2) != 0 ? null : lock);
  }
}
