package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The dispatcher a launched coroutine gets when its context names none.
 */
public final class DispatcherRegistry {
    private static final AtomicInteger WORKERS = new AtomicInteger();

    // One worker a processor (at least two), on daemon threads so they never keep the process up.
    public static final DispatcherContext DEFAULT = new DispatcherContext(Executors.newFixedThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors()), task -> {
                Thread thread = new Thread(task, "DefaultDispatcher-worker-" + WORKERS.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }));
}
