package unnamed;

/**
 * A placed layout node that may wrap a child node.
 */
public abstract class PlaceableNode {
    public boolean placingForAlignment;
    public boolean shallowPlacing;

    // The line's position in this node, or Integer.MIN_VALUE when it has none.
    public abstract int calculateAlignmentLine(HorizontalAlignment line);

    public abstract PlaceableNode getChild();

    public abstract LayoutResult getMeasureResult();

    // Packed as x << 32 | y.
    public abstract long getPosition();

    // Places the node again.
    public abstract void replace();
}
