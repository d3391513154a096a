package unnamed;

public final class ByteArrays {
    /** An unsigned 16-bit little-endian value at offset, as the rest of the wire. */
    public static int readU16(byte[] bytes, int offset) {
        return (bytes[offset] & 0xFF) | (bytes[offset + 1] & 0xFF) << 8;
    }
}
