package unnamed;

public final class LegacyDefaults {
    /** The platform behaviour below API 34. */
    public static final PlatformImpl PLATFORM = new PlatformImpl();
}
