package unnamed;

/**
 * A continuation: where a block's outcome goes (its value, or a FailureResult), with the context
 * the block runs in.
 */
public abstract class ScopedContinuation {
    public final ExecutionContext context;

    protected ScopedContinuation(ExecutionContext context) {
        this.context = context;
    }

    public abstract void resumeWith(Object result);
}
