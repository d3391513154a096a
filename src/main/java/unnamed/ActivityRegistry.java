package unnamed;

public final class ActivityRegistry {
    // QR encoding (issue 3).

    // Undispatched coroutine start (issue 8).
}
