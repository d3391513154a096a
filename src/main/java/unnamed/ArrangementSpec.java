package unnamed;

/**
 * How a flow line spreads its children.
 */
public interface ArrangementSpec {
}
