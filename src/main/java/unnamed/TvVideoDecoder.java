package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The video decoder. Its surface is RenderState.surface (inherited); TvFrameHandler configures it
 * and queues frames under lock, and the decode thread (DecodeTask mode 3) feeds them to codec.
 */
public final class TvVideoDecoder extends RenderState {
    public static final Object lock = new Object();
    /** Video payloads waiting for the decode thread; when full, TvFrameHandler evicts the oldest. */
    public static final ArrayBlockingQueue<byte[]> frameQueue = new ArrayBlockingQueue<>(30);
    public static final AtomicLong noSurfaceDrops = new AtomicLong();
    public static final AtomicLong rejectedFrames = new AtomicLong();
    /** Set by RenderLoop.start once the surface is ready, cleared by RenderLoop.stop. */
    public static volatile boolean active;
    public static volatile MediaCodec codec;
    /** mime/WxH of the last format that could not be set up, while no codec runs. */
    public static volatile String failedFormat;
    public static volatile int width;
    public static volatile int height;
    public static volatile String mime;
    /** The size the decoder is set up for goes to the screen's listener. */
    public static final VideoSizeListener sizeListener = (w, h) -> {
        final VideoSizeListener listener = frameListener;
        if (listener != null) {
            listener.onSizeChanged(w, h);
        }
    };

    /** (Re)creates the decoder for mime at w x h with csd as csd-0, rendering to the surface. */
    public static void configure(int w, int h, String mimeType, byte[] csd) {
        synchronized (lock) {
            final MediaCodec old = codec;
            codec = null;
            if (old != null) {
                // release() stops the codec and frees it, whatever its state.
                old.release();
            }
            // Frames of the old format are not fed to the new decoder.
            frameQueue.clear();
            width = w;
            height = h;
            mime = mimeType;
            MediaCodec created = null;
            try {
                final MediaFormat format = MediaFormat.createVideoFormat(mimeType, w, h);
                format.setByteBuffer("csd-0", ByteBuffer.wrap(csd));
                created = MediaCodec.createDecoderByType(mimeType);
                created.configure(format, surface, null, 0);
                created.start();
                codec = created;
                failedFormat = null;
                AppLog.log(LogLevel.INFO, "Renderer", "解码器已配置：" + mimeType + " " + w + "x" + h);
            } catch (Exception e) {
                if (created != null) {
                    created.release();
                }
                failedFormat = mimeType + "/" + w + "x" + h;
                AppLog.error("Renderer", "解码器配置失败：" + failedFormat, e);
            }
        }
    }
}
