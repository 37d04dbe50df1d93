package lang;

import functions.Initializer;
import intrinsics.Checks;
import intrinsics.DefaultMarker;

import java.io.Serializable;

final class SynchronizedLazy implements Lazy, Serializable {
  private Initializer initializer;

  private volatile Object value;

  private final Object lock;

  public SynchronizedLazy(Initializer initializer, Object lock) {
    super();

    Checks.checkParam(initializer, "initializer");

    this.initializer = initializer;
    this.value = Uninitialized.VALUE;
    this.lock = lock == null ? (Object) this : lock;
  }
  public boolean isInitialized() {
    return this.value != Uninitialized.VALUE;
  }

  public Object getValue() {
    Object current = this.value;

    // Fast path: a value already published through the volatile field is returned without locking.
    if (current != Uninitialized.VALUE) {
      return current;
    }

    Object result;
    synchronized (this.lock) {
      result = this.value;

      // Check again under the lock, because another thread may have initialized it meanwhile.
      if (result == Uninitialized.VALUE) {
        Initializer init = this.initializer;
        Checks.requireNonNull(init);

        result = init.invoke();
        this.value = result;
        // The initializer is dropped only after success. If invoke throws, the value stays
        // uninitialized and a later call retries.
        this.initializer = null;
      }
    }
    return result;
  }

  public String toString() {
    return this.isInitialized() ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";

  }

  /**
   * Serializes a ValueHolder of the value, which forces initialization first.
   */
  private final Object writeReplace() {
    return new ValueHolder(this.getValue());
  }


  public SynchronizedLazy(Initializer initializer, Object lock,
                          int mask, DefaultMarker defaultConstructorMarker) {
    this(initializer, (mask & 2) != 0 ? null : lock);
  }
}
