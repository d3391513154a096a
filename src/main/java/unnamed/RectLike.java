package unnamed;

/**
 * Integer rectangle data: a left, b top, c right, d bottom.
 */
public final class RectLike {
    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public RectLike(int a, int b, int c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
