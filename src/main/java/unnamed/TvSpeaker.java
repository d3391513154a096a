package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The TV's speaker for the PC's audio frames: 16-bit PCM, 48000 Hz, stereo (interleaved), played
 * by an AudioTrack that a writer thread feeds from queue.
 */
public final class TvSpeaker {
    private static final int SAMPLE_RATE = 48000;
    public static final Object lock = new Object();
    /** Audio frames waiting for the writer; when full, TvFrameHandler evicts the oldest. */
    public static final ArrayBlockingQueue<byte[]> queue = new ArrayBlockingQueue<>(32);
    public static final AtomicLong droppedFrames = new AtomicLong();
    public static volatile boolean enabled = true;
    public static volatile boolean running;
    /** When the last failed start was (elapsedRealtime); -2000 lets the first frame try at once. */
    public static volatile long lastStartAttempt = -2000L;

    /** Creates and plays the AudioTrack and starts its writer; true when the speaker runs. */
    public static boolean tryStart() {
        synchronized (lock) {
            if (running) {
                return true;
            }
            AudioTrack track = null;
            try {
                final int minBuffer = AudioTrack.getMinBufferSize(SAMPLE_RATE,
                        AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
                track = new AudioTrack.Builder()
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                                .build())
                        .setAudioFormat(new AudioFormat.Builder()
                                .setSampleRate(SAMPLE_RATE)
                                .setChannelMask(AudioFormat.CHANNEL_OUT_STEREO)
                                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                .build())
                        .setBufferSizeInBytes(minBuffer * 2)
                        .setTransferMode(AudioTrack.MODE_STREAM)
                        .build();
                track.play();
            } catch (Exception e) {
                if (track != null) {
                    track.release();
                }
                AppLog.error("ApxTv", "TvSpeaker 音箱启动失败", e);
                return false;
            }
            final AudioTrack playing = track;
            running = true;
            final Thread writer = new Thread(() -> {
                try {
                    // Ends when a write fails (for example the audio device went away); the next
                    // audio frame then starts a new track.
                    while (true) {
                        final byte[] pcm = queue.take();
                        if (playing.write(pcm, 0, pcm.length) < 0) {
                            break;
                        }
                    }
                } catch (InterruptedException ignored) {
                }
                synchronized (lock) {
                    running = false;
                }
                playing.release();
                AppLog.log(LogLevel.WARN, "ApxTv", "TvSpeaker 音箱已停止");
            }, "apx-speaker");
            writer.setDaemon(true);
            writer.start();
            AppLog.log(LogLevel.INFO, "ApxTv", "TvSpeaker 音箱已启动：48000 Hz 立体声 16 位 PCM");
            return true;
        }
    }
}
