package unnamed;

public final class ByteVariant {
    public final byte mode;

    public ByteVariant(byte mode) {
        this.mode = mode;
    }
}
