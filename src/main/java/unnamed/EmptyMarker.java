package unnamed;

/**
 * What an empty composer slot holds (Markers.a).
 */
public final class EmptyMarker {
}
