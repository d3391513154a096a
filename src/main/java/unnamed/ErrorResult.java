package unnamed;

/**
 * The result of a step that failed, holding what it threw.
 */
public final class ErrorResult {
    public final Throwable exception;

    public ErrorResult(Throwable exception) {
        this.exception = exception;
    }
}
