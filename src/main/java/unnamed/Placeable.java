package unnamed;

/**
 * A measured child, ready to place.
 */
public interface Placeable {
}
