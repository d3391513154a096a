/*
 * Completion node that hands the cause to its handler at most once, even under concurrent calls,
 * by flipping a volatile int from 0 to 1 with an Unsafe compare-and-swap.
 */
package unnamed;

public final class OnceResumer extends CompletionNode {
    public static final long INVOKED_OFFSET;
    public final CancellationHandler handler;
    private volatile int _invoked$volatile;

    static {
        // Resolves the flag's field offset once; any failure is rethrown unchecked, failing class
        // initialization.
        try {
            INVOKED_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(OnceResumer.class.getDeclaredField("_invoked$volatile"));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public OnceResumer(CancellationHandler handler) {
        this.handler = handler;
        this._invoked$volatile = 0;
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }

    @Override
    public final void invoke(Throwable th) {
        // Only the first call passes the handler through
        if (UnsafeAccess.UNSAFE.compareAndSwapInt(this, INVOKED_OFFSET, 0, 1)) {
            this.handler.handle(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
