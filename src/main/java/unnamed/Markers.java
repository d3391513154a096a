package unnamed;

/**
 * The empty-slot marker.
 */
public final class Markers {
    public static final EmptyMarker EMPTY = new EmptyMarker();
}
