package unnamed;

/**
 * Failure helpers: each throws with the message it is given.
 */
public final class Errors {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void failWith(TimeUnitKind unit, String message) {
        throw new IllegalStateException(message + unit);
    }
}
