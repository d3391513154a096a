package unnamed;

/**
 * The coroutine of a block run in place under other context elements but the caller's
 * dispatcher; while it runs, its context is the thread's context.
 */
public final class UndispatchedScopeCoroutine extends SameContextCoroutine {
    public final ExecutionContext scopeContext;

    public UndispatchedScopeCoroutine(ExecutionContext context, ScopedContinuation uCont) {
        super(uCont, context);
        this.scopeContext = context;
    }
}
