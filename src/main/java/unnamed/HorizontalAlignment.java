package unnamed;

/**
 * A horizontal alignment line, measured along y.
 */
public interface HorizontalAlignment {
}
