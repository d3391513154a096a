package unnamed;

/**
 * Measures and places the children of a flow line along its main axis.
 */
public interface FlowPolicy {
    // Fills positions with each child's main-axis offset in mainSize.
    void arrange(int mainSize, int[] sizes, int[] positions, ArrangementSpec arrangement);

    FlowResult place(Placeable[] placeables, ArrangementSpec arrangement, int[] positions, int mainSize, int crossSize);

    // Cross-axis size of a placeable.
    int crossAxisSize(Placeable placeable);

    // Main-axis size of a placeable.
    int mainAxisSize(Placeable placeable);

    // Constraints for a child with up to mainMax and crossMax.
    long createConstraints(int mainMax, int crossMax);
}
