package unnamed;

/**
 * The key an element of an ExecutionContext is found by.
 */
public final class ContextKey {
    // The key of the dispatcher that resumes a coroutine's continuations.
    public static final ContextKey INTERCEPTOR = new ContextKey();
}
