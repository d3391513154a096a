package unnamed;

/**
 * A coroutine's final state when its block threw.
 */
public final class ExceptionalCompletion {
    public final Throwable cause;

    public ExceptionalCompletion(Throwable cause) {
        this.cause = cause;
    }
}
