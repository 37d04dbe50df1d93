/*
 * Supplies the version number: each call to current() builds a new Version 1.8.22.
 */
package lang;

final class CurrentVersion {
  public static final CurrentVersion INSTANCE = new CurrentVersion();

  public static final Version current() {
    return new Version(1, 8, 22);
  }

  private CurrentVersion() {
    super();
  }

}
