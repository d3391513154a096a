package unnamed;

/**
 * What a suspending block returns when it resumes its continuation later instead.
 */
public final class SuspendMarker {
    public static final SuspendMarker COROUTINE_SUSPENDED = new SuspendMarker();

    private SuspendMarker() {
    }
}
