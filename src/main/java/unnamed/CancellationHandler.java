package unnamed;

/**
 * Code run when a job is cancelled or completes; the cause is null on normal completion.
 */
public interface CancellationHandler {
    void handle(Throwable cause);
}
