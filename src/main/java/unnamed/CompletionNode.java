package unnamed;

/**
 * Told when a job completes: invoke gets the cause, or null when it completed normally.
 */
public abstract class CompletionNode {
    public abstract boolean isCancellable();

    public abstract void invoke(Throwable cause);
}
