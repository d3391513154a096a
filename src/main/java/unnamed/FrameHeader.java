package unnamed;

/**
 * A video frame's header as TvFrameHandler reads it: size, codec, and where the payload lies.
 */
public final class FrameHeader {
    public final int width;
    public final int height;
    public final int codecType;
    public final int offset;
    public final int length;

    public FrameHeader(int width, int height, int codecType, int offset, int length) {
        this.width = width;
        this.height = height;
        this.codecType = codecType;
        this.offset = offset;
        this.length = length;
    }
}
