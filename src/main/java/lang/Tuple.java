/*
 * Immutable pair of two nullable values with value-based equality, hashing and a (first, second)
 * text form; component1 and component2 return the same fields as the getters.
 */
package lang;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Tuple implements Serializable {
  private final Object first;

  private final Object second;

  public Tuple(Object first, Object second) {
    super();

    this.first = first;
    this.second = second;
  }

  public final Object getFirst() {
    return this.first;
  }

  public final Object getSecond() {
    return this.second;
  }

  public final Object component1() {
    return this.first;
  }

  public final Object component2() {
    return this.second;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Tuple)) return false;

    Tuple tuple = (Tuple) o;

    // Null-safe comparison, so two null fields count as equal.
    if (!Intrinsics.areEqual(this.first, tuple.first)) return false;
    if (!Intrinsics.areEqual(this.second, tuple.second)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Nulls hash as 0; for example, hashes 1 and 2 give 31 * 1 + 2 = 33.
    int result = (first == null ? 0 : first.hashCode());
    result = 31 * result + (second == null ? 0 : second.hashCode());
    return result;
  }

  public String toString() {
    return "(" + this.first + ", " + this.second + ')';
  }
}
