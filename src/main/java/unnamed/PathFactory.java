package unnamed;

public final class PathFactory {
    /** A new empty path. */
    public static PathHolder create() {
        return new PathHolder();
    }
}
