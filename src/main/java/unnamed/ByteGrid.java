package unnamed;

/** A grid of byte cells: f is the width, g the height, h the rows (h[y][x]). */
public final class ByteGrid {
    public final int f;

    public final int g;

    public final byte[][] h;

    public ByteGrid(int width, int height) {
        this.f = width;
        this.g = height;
        this.h = new byte[height][width];
    }
}
