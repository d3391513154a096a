package unnamed;

/**
 * A launched coroutine whose block starts only when start() is first called.
 */
public final class LazyLaunchedJob extends LaunchedJob {
    private final SuspendBlock block;

    public LazyLaunchedJob(ExecutionContext context, SuspendBlock block) {
        super(context, false);
        this.block = block;
    }

    // Starts the block on the job's dispatcher; later calls do nothing.
    public void start() {
        synchronized (this) {
            if (active) {
                return;
            }
            active = true;
        }
        start(StartMode.DEFAULT, this, block);
    }
}
