/*
 * Lazy that is initialized from the start: it returns the value it was built with and always
 * reports itself initialized, and SynchronizedLazy serializes into one.
 */
package lang;

import java.io.Serializable;

import kotlin.Lazy;

public final class ValueHolder implements Lazy, Serializable {
  private final Object value;

  public ValueHolder(Object value) {
    super();

    this.value = value;
  }


  @Override
  public Object getValue() {
    return this.value;
  }

  @Override
  public boolean isInitialized() {
    return true;
  }

  public String toString() {
    return String.valueOf(this.getValue());
  }
}
