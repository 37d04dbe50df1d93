/*
 * Factory helper: to(first, second) builds a Tuple holding both values in order.
 */
package lang;

public abstract class Tuples {
  public Tuples() {
    super();
  }

  public static Tuple to(Object first, Object second) {
    return new Tuple(first, second);
  }
}
