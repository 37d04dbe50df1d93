/*
 * Immutable three-part version number whose components, each 0 to 255, are packed into one int
 * code. Ordering, equality and hashing all use that code. CURRENT is taken from CurrentVersion.
 */
package lang;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.IntRange;

public final class Version implements Comparable {
  public static final Companion Companion = new Companion(null);

  public static final Version CURRENT = CurrentVersion.current();

  private final int major;

  private final int minor;

  private final int patch;

  private final int code;

  public Version(int major, int minor, int patch) {
    super();

    this.major = major;
    this.minor = minor;
    this.patch = patch;

    // encode throws IllegalArgumentException when any part lies outside 0 to 255, so every
    // constructed Version has a valid code.
    this.code = this.encode(major, minor, patch);
  }


  private final int encode(int major, int minor, int patch) {
    // Each component must lie in IntRange(0, 255) so it fits its byte and the bytes never
    // overlap.
    if (!(new IntRange(0, 255).contains(major) && new IntRange(0, 255).contains(minor) && new IntRange(0, 255).contains(patch))) {
      String message = "Version components are out of range: " + major + '.' + minor + '.' + patch;

      throw new IllegalArgumentException(message.toString());
    }

    // Major goes in bits 16-23, minor in 8-15 and patch in 0-7; 1.8.22 gives 65536 + 2048 + 22 =
    // 67606.
    return (major << 16) + (minor << 8) + patch;
  }

  public int compare(Version other) {
    Intrinsics.checkNotNullParameter(other, "other");

    // Codes lie in 0 to 16777215, so the difference cannot overflow, and its sign orders by major,
    // then minor, then patch.
    return this.code - other.code;
  }


  @Override
  public int compareTo(Object other) {
    // A non-Version argument throws ClassCastException from the cast.
    return this.compare((Version) other);
  }


  @Override
  public boolean equals(Object o) {

    if (this == o) {
      return true;
    } else {
      boolean result;
      Version version;

      if (o instanceof Version) {
        version = (Version) o;
      } else {
        version = null;
      }

      // Equality uses only the code. Equal codes imply equal components because packing within
      // range is one-to-one.
      if (version == null) {
        return false;

      } else if (this.code != version.code) {
        return false;

      } else {
        result = true;

        return result;
      }
    }
  }


  public int hashCode() {
    return this.code;
  }

  public String toString() {
    return this.major + "." + this.minor + "." + this.patch;
  }

  public static final class Companion {
    private Companion() {
      super();
    }

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

  }
}
