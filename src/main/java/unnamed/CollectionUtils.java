package unnamed;

public final class CollectionUtils {
    // Lists (issue 12).

    // Cancellable resume (issue 8).
}
