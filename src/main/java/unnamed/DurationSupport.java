package unnamed;

public final class DurationSupport {
    // Read by AppUtils.durationToNanos; nothing is called on it.
    public static SelectorFunction shared;
}
