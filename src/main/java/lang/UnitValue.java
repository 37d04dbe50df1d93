/*
 * Single shared unit value, reachable only through INSTANCE, whose text form is kotlin.Unit.
 */
package lang;

public final class UnitValue {
  public static final UnitValue INSTANCE = new UnitValue();

  private UnitValue() {
    super();
  }

  public String toString() {
    return "kotlin.Unit";
  }
}
