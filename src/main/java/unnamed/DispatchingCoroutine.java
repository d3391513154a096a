package unnamed;

/**
 * The coroutine of a block started on another dispatcher. The decision (0 undecided, 1 the
 * caller suspended, 2 the block finished first) says who hands the result to the caller.
 */
public final class DispatchingCoroutine extends SameContextCoroutine {
    public static final long DECISION_OFFSET;
    private volatile int decision;
    private volatile Object state;

    static {
        try {
            DECISION_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(DispatchingCoroutine.class.getDeclaredField("decision"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public DispatchingCoroutine(ScopedContinuation uCont, ExecutionContext context) {
        super(uCont, context);
    }

    public Object getState() {
        return state;
    }

    @Override
    public void resumeWith(Object result) {
        state = result;
        // Finished before the caller decided: the caller returns the result itself.
        if (UnsafeAccess.UNSAFE.compareAndSwapInt(this, DECISION_OFFSET, 0, 2)) {
            return;
        }
        // The caller has suspended: the result goes back on the caller's dispatcher.
        CoroutineSupport.resumeCancellable(CoroutineSupport.intercepted(uCont), result);
    }
}
