package unnamed;

import java.util.concurrent.Executor;

/**
 * The context element that says where a coroutine runs: its Runnables go to the executor.
 */
public class DispatcherContext extends ExecutionContext {
    private final Executor executor;

    public DispatcherContext(Executor executor) {
        super(ContextKey.INTERCEPTOR);
        this.executor = executor;
    }

    public void dispatch(Runnable task) {
        executor.execute(task);
    }
}
