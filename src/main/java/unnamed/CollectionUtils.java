package unnamed;

public final class CollectionUtils {
    // Lists: a fixed-size list over the given values.
    public static <T> java.util.List<T> listOf(T[] values) {
        return java.util.Arrays.asList(values);
    }
}
