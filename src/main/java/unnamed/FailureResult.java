package unnamed;

/**
 * The outcome of a block that threw, as a continuation is resumed with it.
 */
public final class FailureResult {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }
}
