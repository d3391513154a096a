package unnamed;

/**
 * The axes a fill covers.
 */
public enum FillDirection {
    Horizontal,
    Both
}
