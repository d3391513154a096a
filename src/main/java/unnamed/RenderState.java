package unnamed;

import android.media.MediaCodec;
import android.view.Surface;

/**
 * The mirroring screen's render state. TvVideoDecoder extends this class, so TvVideoDecoder.surface
 * is the very surface that TvScreenActivity installs here.
 */
public class RenderState {
    /** The SurfaceView's surface the decoder renders to; null while there is none. */
    public static volatile Surface surface;
    public static volatile boolean surfaceReady;
    /** The decode thread (DecodeTask mode 3); it ends when interrupted by release(). */
    public static volatile Thread renderThread;
    /** The video size last reported by the decoder, that fitSurface scales to the screen. */
    public static volatile int videoWidth;
    public static volatile int videoHeight;
    /** The screen's listener; TvVideoDecoder.sizeListener hands the decoder's size to it. */
    public static volatile VideoSizeListener frameListener;

    /** Ends the decode thread, releases the codec and its queued frames, and clears the surface. */
    public static void release() {
        final Thread thread = renderThread;
        renderThread = null;
        if (thread != null) {
            thread.interrupt();
        }
        synchronized (TvVideoDecoder.lock) {
            final MediaCodec codec = TvVideoDecoder.codec;
            TvVideoDecoder.codec = null;
            // A new surface may decode what failed before.
            TvVideoDecoder.failedFormat = null;
            TvVideoDecoder.frameQueue.clear();
            if (codec != null) {
                // release() stops the codec and frees it, whatever its state.
                codec.release();
            }
        }
        surface = null;
        surfaceReady = false;
    }
}
