package unnamed;

/**
 * State shared by every scope, made on first use.
 */
public final class SharedState {
    private static SharedState instance;

    public static synchronized SharedState obtain() {
        if (instance == null) {
            instance = new SharedState();
        }
        return instance;
    }
}
