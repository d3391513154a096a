package unnamed;

import java.util.concurrent.Executor;

/**
 * Basic inline executor.
 */
public final class DirectExecutor implements Executor {

    /**
     * {@inheritDoc}
     */
    @Override
    public final void execute(Runnable r) {
        // Runs on the caller's thread before returning, and the task's exceptions reach the
        // caller.
        r.run();
    }

}
