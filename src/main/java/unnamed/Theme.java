package unnamed;

public final class Theme {
    // Screen colours (issue 3).

    // The app theme's colours and typography (issue 7).
}
