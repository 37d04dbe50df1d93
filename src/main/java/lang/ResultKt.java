package lang;

import intrinsics.Checks;

public abstract class ResultKt {

  /**
   * Rethrows the wrapped exception for a Failure; any other value passes without effect.
   */
  public static final void throwOnFailure(Object result) throws Throwable {
    if (result instanceof Result.Failure) throw ((Result.Failure) result).exception;
  }

  public static final Object failure(Throwable exception) {
    Checks.checkParam(exception, "exception");
    return new Result.Failure(exception);
  }
}
