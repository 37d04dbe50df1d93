/*
 * Helpers for outcomes stored as plain Objects: failure wraps a non-null throwable in
 * Result.Failure, and throwOnFailure rethrows that throwable while letting every other value pass.
 */
package lang;

import kotlin.jvm.internal.Intrinsics;

public abstract class ResultKt {

  public static final void throwOnFailure(Object result) throws Throwable {
    if (result instanceof Result.Failure) throw ((Result.Failure) result).exception;
  }

  public static final Object failure(Throwable exception) {
    Intrinsics.checkNotNullParameter(exception, "exception");
    return new Result.Failure(exception);
  }
}
