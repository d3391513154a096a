package unnamed;

/**
 * Integer rectangle data.
 */
public final class RectLike {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public RectLike(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
