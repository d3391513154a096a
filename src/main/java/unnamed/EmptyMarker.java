package unnamed;

/**
 * What an empty composer slot holds (Markers.EMPTY).
 */
public final class EmptyMarker {
}
