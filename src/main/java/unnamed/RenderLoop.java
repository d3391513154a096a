package unnamed;

/**
 * Whether the mirroring screen takes video frames. TvFrameHandler queues them only while
 * TvVideoDecoder.active is set; otherwise it counts them in noSurfaceDrops.
 */
public final class RenderLoop {
    /** Set by the screen while it is in front; the hint task reposts itself only while set. */
    public static volatile boolean running;

    /** Takes frames once the screen's surface is installed. */
    public static void start() {
        TvVideoDecoder.active = RenderState.surfaceReady;
    }

    public static void stop() {
        TvVideoDecoder.active = false;
    }
}
