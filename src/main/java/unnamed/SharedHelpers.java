package unnamed;

public final class SharedHelpers {
    // Thread context of a coroutine (issue 8).

    // Colour conversion (issue 11).
}
