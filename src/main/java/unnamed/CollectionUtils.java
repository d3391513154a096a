package unnamed;

public final class CollectionUtils {
    // Lists: a fixed-size list over the given values.
    public static <T> java.util.List<T> listOf(T[] values) {
        return java.util.Arrays.asList(values);
    }

    // Cancellable resume: starts or resumes the continuation with the value; one
    // from CoroutineSupport.intercepted goes through its dispatcher.
    public static void resumeCancellable(ScopedContinuation continuation, Object value) {
        continuation.resumeWith(value);
    }
}
