package unnamed;

/**
 * Measures and places the children of a flow line along its main axis.
 */
public interface FlowPolicy {
    // Fills positions with each child's main-axis offset in mainSize.
    void a(int mainSize, int[] sizes, int[] positions, ArrangementSpec arrangement);

    FlowResult b(Placeable[] placeables, ArrangementSpec arrangement, int[] positions, int mainSize, int crossSize);

    // Cross-axis size of a placeable.
    int c(Placeable placeable);

    // Main-axis size of a placeable.
    int d(Placeable placeable);

    // Constraints for a child with up to mainMax and crossMax.
    long f(int mainMax, int crossMax);
}
