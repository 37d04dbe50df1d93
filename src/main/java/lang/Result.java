/*
 * Represents an outcome as a plain Object: wrap returns a success value unchanged, while a failure
 * is a Failure holding its non-null throwable, which ResultKt.throwOnFailure detects and rethrows.
 */
package lang;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

public abstract class Result implements Serializable {
  public static final Companion Companion = new Companion(null);

  public static Object wrap(Object value) {
    return value;
  }

  public static final class Companion {
    private Companion() {
      super();
    }

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

  }

  public static final class Failure implements Serializable {
    public final Throwable exception;

    public Failure(Throwable exception) {
      super();

      Intrinsics.checkNotNullParameter(exception, "exception");
      this.exception = exception;
    }


    @Override
    public boolean equals(Object other) {

      // Two failures are equal when their exceptions are equal, using a null-safe equals on the
      // wrapped throwables.
      return other instanceof Failure && Intrinsics.areEqual(this.exception, ((Failure) other).exception);
    }


    @Override
    public int hashCode() {
      return this.exception.hashCode();
    }

    @Override
    public String toString() {
      return "Failure(" + this.exception + ')';
    }
  }
}
