package unnamed;

import android.media.MediaCodec;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

/**
 * Background tasks, chosen by mode.
 */
public final class DecodeTask implements Runnable {
    public final byte mode;

    public DecodeTask(byte mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 3:
                decodeLoop();
                return;
            default:
                return;
        }
    }

    /**
     * The "apx-renderer-dec" thread: feeds queued frames to the codec and renders its output to the
     * surface, until RenderState.release() interrupts it. The codec is used under TvVideoDecoder.lock
     * without blocking, since configure and release take the lock on the main thread.
     */
    private static void decodeLoop() {
        final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        byte[] pending = null;
        try {
            while (!Thread.currentThread().isInterrupted()) {
                if (pending == null) {
                    pending = TvVideoDecoder.frameQueue.poll(10, TimeUnit.MILLISECONDS);
                } else {
                    // The codec had no free input buffer: wait a little for one.
                    Thread.sleep(2);
                }
                synchronized (TvVideoDecoder.lock) {
                    final MediaCodec codec = TvVideoDecoder.codec;
                    if (codec == null) {
                        pending = null;
                        continue;
                    }
                    try {
                        if (pending != null) {
                            final int in = codec.dequeueInputBuffer(0);
                            if (in >= 0) {
                                final ByteBuffer buffer = codec.getInputBuffer(in);
                                buffer.clear();
                                buffer.put(pending);
                                codec.queueInputBuffer(in, 0, pending.length, System.nanoTime() / 1000, 0);
                                pending = null;
                            }
                        }
                        int out;
                        while ((out = codec.dequeueOutputBuffer(info, 0)) != MediaCodec.INFO_TRY_AGAIN_LATER) {
                            if (out >= 0) {
                                codec.releaseOutputBuffer(out, true);
                            }
                        }
                    } catch (RuntimeException e) {
                        // A bad frame is dropped; the codec stays for the next one.
                        pending = null;
                        AppLog.error("Renderer", "解码出错，丢弃该帧", e);
                    }
                }
            }
        } catch (InterruptedException ignored) {
        }
        AppLog.log(LogLevel.INFO, "Renderer", "解码线程结束");
    }
}
