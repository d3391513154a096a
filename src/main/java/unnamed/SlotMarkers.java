package unnamed;

/**
 * Marker values stored in slots.
 */
public final class SlotMarkers {
    // An empty slot.
    public static final Object EMPTY = new Object();
}
