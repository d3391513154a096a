/*
 * Routes each packet by opcode into the speaker's audio queue or the video decoder, through static
 * state shared in TvSpeaker and TvVideoDecoder. Audio starts the speaker lazily and throttles
 * failed starts; video parses a header, reconfigures the decoder when size or codec changes, and
 * otherwise queues the payload. Both queues are bounded and evict their oldest entry when full.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * 视频（opcode 0）与音频（opcode 1）帧处理。
 * 视频帧：20 字节头含宽高、扩展段数与编码类型，负载紧随扩展段之后；
 * 编码参数变化时重新配置解码器，否则负载入队。
 * 音频帧：音箱就绪时入队，队满时丢弃最旧一帧。
 */
public final class TvFrameHandler implements PacketListener {
    @Override
    public Object onPacket(Object opcodeObj, Object idObj, Object extraObj, Object payloadObj) {
        int opcode = ((Integer) opcodeObj).intValue();
        byte[] bytes = (byte[]) payloadObj;
        if (opcode != 0) {
            if (opcode == 1) {
                // Empty audio payloads are ignored without touching any counter.
                if (bytes.length != 0) {
                    if (!TvSpeaker.enabled) {
                        TvSpeaker.droppedFrames.incrementAndGet();
                    } else {
                        if (!TvSpeaker.running) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            // 距上次启动尝试不足 2 秒时直接丢帧
                            if (elapsedRealtime - TvSpeaker.lastStartAttempt < 2000) {
                                TvSpeaker.droppedFrames.incrementAndGet();
                                return Unit.INSTANCE;
                            }
                            // Only failed starts stamp lastStartAttempt, so the next attempt waits
                            // at least 2000 ms after a failure.
                            if (!TvSpeaker.tryStart()) {
                                TvSpeaker.lastStartAttempt = elapsedRealtime;
                                long dropped = TvSpeaker.droppedFrames.incrementAndGet();
                                // Logs when the shared drop counter reaches 1, 201, 401 and so on,
                                // so the warning repeats about once per 200 drops rather than per
                                // frame.
                                if (dropped % 200 == 1) {
                                    AppLog.log(LogLevel.WARN, "ApxTv", "TvSpeaker 音箱未启动，音频帧丢弃中（累计 " + dropped + "）");
                                }
                                return Unit.INSTANCE;
                            }
                        }
                        ArrayBlockingQueue<byte[]> audioQueue = TvSpeaker.queue;
                        // When the queue is full the oldest frame is removed and counted as
                        // dropped so the newest one fits.
                        if (!audioQueue.offer(bytes)) {
                            audioQueue.poll();
                            TvSpeaker.droppedFrames.incrementAndGet();
                            audioQueue.offer(bytes);
                        }
                    }
                }
            }
        } else {
            if (TvVideoDecoder.active && TvVideoDecoder.surface != null) {
                FrameHeader header = null;
                // The header needs 20 bytes: width at 8, height at 10, extension count at 14 and
                // codec type at 16, each an unsigned 16-bit field.
                if (bytes.length >= 20) {
                    int width = ByteArrays.readU16(bytes, 8);
                    int height = ByteArrays.readU16(bytes, 10);
                    int extensionCount = ByteArrays.readU16(bytes, 14);
                    int codecType = ByteArrays.readU16(bytes, 16);
                    if (width > 0 && height > 0) {
                        // Each extension takes 8 bytes after the header, e.g. 3 extensions put the
                        // payload at 44, leaving 1000 bytes of a 1044-byte packet.
                        int offset = extensionCount * 8 + 20;
                        if (offset <= bytes.length) {
                            header = new FrameHeader(width, height, codecType, offset, bytes.length - offset);
                        }
                    }
                }
                // A too-short packet, zero size or extensions running past the end leaves header
                // null, and the frame is skipped silently.
                if (header != null) {
                    int codecType = header.codecType;
                    if (codecType != 0 && codecType != 1 && codecType != 2) {
                        TvVideoDecoder.rejectedFrames.incrementAndGet();
                    } else {
                        // Codec 0 maps to video/avc, 1 to video/hevc and 2 to video/av01.
                        String mime = codecType != 1 ? codecType != 2 ? "video/avc" : "video/av01" : "video/hevc";
                        synchronized (TvVideoDecoder.lock) {
                            // With no codec configured, a key such as video/hevc/1920x1080 that
                            // StringChecks.matches pairs with failedFormat is rejected rather than
                            // retried.
                            if (TvVideoDecoder.codec == null
                                    && StringChecks.matches(TvVideoDecoder.failedFormat,
                                            mime + "/" + header.width + "x" + header.height)) {
                                TvVideoDecoder.rejectedFrames.incrementAndGet();
                                return Unit.INSTANCE;
                            }
                            // No codec, or any change in size or MIME type, reconfigures the
                            // decoder with this frame's payload as configuration data; that frame
                            // is not queued.
                            if (!(TvVideoDecoder.codec != null && header.width == TvVideoDecoder.width
                                    && header.height == TvVideoDecoder.height && mime.equals(TvVideoDecoder.mime))) {
                                int configOffset = header.offset;
                                byte[] csd = Arrays.copyOfRange(bytes, configOffset, header.length + configOffset);
                                TvVideoDecoder.configure(header.width, header.height, mime, csd);
                                VideoSizeListener listener = TvVideoDecoder.sizeListener;
                                if (listener != null) {
                                    listener.onSizeChanged(header.width, header.height);
                                }
                                return Unit.INSTANCE;
                            }
                        }
                        int payloadOffset = header.offset;
                        byte[] payload = Arrays.copyOfRange(bytes, payloadOffset, header.length + payloadOffset);
                        ArrayBlockingQueue<byte[]> frameQueue = TvVideoDecoder.frameQueue;
                        // Unlike audio, evicting the oldest video frame increments no counter.
                        if (!frameQueue.offer(payload)) {
                            frameQueue.poll();
                            frameQueue.offer(payload);
                        }
                    }
                }
            } else {
                // Frames arriving while the decoder is inactive or has no surface are only
                // counted.
                TvVideoDecoder.noSurfaceDrops.incrementAndGet();
            }
        }
        return Unit.INSTANCE;
    }
}
