package unnamed;

public final class DurationConfig {
    // Read by the duration encoders; no code sets it.
    public static int flag;
}
