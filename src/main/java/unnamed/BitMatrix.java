package unnamed;

/**
 * A black-and-white module grid: module (x, y) is bit x & 31 (least significant first) of word
 * y * rowSize + x / 32, set when black.
 */
public final class BitMatrix {
    public final int width;
    public final int height;
    public final int rowSize;
    public final int[] bits;

    public BitMatrix(int width, int height) {
        this.width = width;
        this.height = height;
        this.rowSize = (width + 31) / 32;
        this.bits = new int[rowSize * height];
    }
}
