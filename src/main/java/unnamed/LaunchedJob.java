package unnamed;

/**
 * A launched coroutine, the completion of its block. Nobody awaits it, so a failure goes to the
 * thread's uncaught-exception handler.
 */
public class LaunchedJob extends ScopedContinuation {
    // False while a lazy job waits for start().
    protected volatile boolean active;

    public LaunchedJob(ExecutionContext context, boolean active) {
        super(context);
        this.active = active;
    }

    public void start(StartMode mode, LaunchedJob receiver, SuspendBlock block) {
        switch (mode) {
            case DEFAULT:
                CoroutineSupport.resumeCancellable(CoroutineSupport.intercepted(CoroutineSupport.createCoroutine(receiver, this, block)), Unit.INSTANCE);
                break;
            case UNDISPATCHED:
                CoroutineSupport.createCoroutine(receiver, this, block).resumeWith(Unit.INSTANCE);
                break;
            case LAZY:
                // The block waits for start().
                break;
        }
    }

    @Override
    public void resumeWith(Object result) {
        if (result instanceof FailureResult) {
            Thread thread = Thread.currentThread();
            thread.getUncaughtExceptionHandler().uncaughtException(thread, ((FailureResult) result).exception);
        }
    }
}
