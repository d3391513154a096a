package unnamed;

/**
 * A suspending block: returns its value, or SuspendMarker.COROUTINE_SUSPENDED and later resumes
 * the continuation with its value (or a FailureResult).
 */
public interface SuspendBlock {
    Object invoke(Object scope, ScopedContinuation continuation) throws Throwable;
}
