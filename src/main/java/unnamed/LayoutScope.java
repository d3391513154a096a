package unnamed;

/**
 * The scope a layout measures in.
 */
public interface LayoutScope extends DensityScope {
}
