package unnamed;

/** The platform behaviour of API 34 and later. */
public final class Api34Platform extends PlatformImpl {
    public static final Api34Platform INSTANCE = new Api34Platform();
}
