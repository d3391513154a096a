package unnamed;

/**
 * The context with no elements.
 */
public final class DefaultContexts {
    public static final ExecutionContext EMPTY = new ExecutionContext(new ExecutionContext[0]);
}
