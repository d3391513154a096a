/*
 * Tests the mirroring path by handing TvFrameHandler packets directly: opcode 0 carries video
 * frames built by frame(), and opcode 1 carries raw PCM. Robolectric's shadow codec records each
 * format it is configured with and counts the buffers it processes. The shadow audio track reports
 * the data it plays. Decoder, speaker and render state are static, so reset() stops their threads
 * and restores their fields after every test.
 */
package com.welroto.tv.ui;

import static org.junit.Assert.*;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;
import android.view.ViewGroup;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowSystemClock;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class MirroringTest {
    final TvFrameHandler handler = new TvFrameHandler();
    final List<MediaFormat> configs = new CopyOnWriteArrayList<>();
    final AtomicInteger fed = new AtomicInteger();

    /**
     * Builds a packet with a 20-byte header: little-endian 16-bit width at byte 8 and height at
     * byte 10, the extension count at byte 14 and the codec id at byte 16. The header is followed
     * by ext 8-byte blocks and then payload zero bytes. For example, frame(1920, 1080, 1, 0, 30)
     * is 58 bytes, with b[8]=0x80 and b[9]=0x07.
     */
    static byte[] frame(int w, int h, int ext, int codec, int payload) {
        byte[] b = new byte[20 + ext * 8 + payload];
        b[8] = (byte) w; b[9] = (byte) (w >> 8); b[10] = (byte) h; b[11] = (byte) (h >> 8);
        b[14] = (byte) ext; b[16] = (byte) codec;
        return b;
    }

    void send(int opcode, byte[] b) {
        handler.onPacket(opcode, 0, b.length, b);
    }

    void decoder(String mime, boolean fails) {
        ShadowMediaCodec.addDecoder(mime, new ShadowMediaCodec.CodecConfig(1 << 16, 1 << 16, new ShadowMediaCodec.CodecConfig.Codec() {
            public void process(ByteBuffer in, ByteBuffer out) { fed.incrementAndGet(); }
            public void onConfigured(MediaFormat f, Surface s, MediaCrypto c, int flags) {
                configs.add(f);
                if (fails) throw new IllegalStateException("unsupported");
            }
        }));
    }

    /**
     * Polls up to 500 times at 10 ms, about 5 s, then asserts, so a stuck background thread fails
     * the test instead of hanging it.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) Thread.sleep(10);
        assertTrue(done.getAsBoolean());
    }

    /**
     * Marks a surface ready and starts the render loop without any activity, for the tests that
     * feed frames directly.
     */
    static void installSurface() {
        RenderState.surface = new Surface(new SurfaceTexture(0));
        RenderState.surfaceReady = true;
        RenderLoop.start();
    }

    @After
    public void reset() throws InterruptedException {
        RenderState.release();
        RenderLoop.stop();
        // Speaker writers are found by thread name and interrupted, which ends their take() loop
        // and clears running.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("apx-speaker")) { t.interrupt(); t.join(1000); }
        }
        TvSpeaker.running = false;
        TvSpeaker.lastStartAttempt = -2000;
        TvSpeaker.queue.clear();
    }

    @Test
    public void mirrorsVideoAudioAndBack() throws Exception {
        decoder("video/avc", false);
        List<byte[]> played = new CopyOnWriteArrayList<>();
        ShadowAudioTrack.addAudioDataListener((t, data, f) -> played.add(data));
        TvScreenActivity a = Robolectric.buildActivity(TvScreenActivity.class).setup().get();
        String waiting = a.hintView.getText().toString();
        Surface surface = new Surface(new SurfaceTexture(0));
        a.surfaceCreated(new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override public Surface getSurface() { return surface; }
        });
        // One extension block makes the 30-byte payload the csd-0 of the first configuration.
        send(0, frame(1920, 1080, 1, 0, 30));
        MediaFormat f = configs.get(0);
        assertEquals("video/avc", f.getString(MediaFormat.KEY_MIME));
        assertEquals(1920, f.getInteger(MediaFormat.KEY_WIDTH));
        assertEquals(1080, f.getInteger(MediaFormat.KEY_HEIGHT));
        assertEquals(30, f.getByteBuffer("csd-0").remaining());
        assertSame(surface, TvVideoDecoder.surface);
        for (int i = 0; i < 3; i++) send(0, frame(1920, 1080, 0, 0, 100));
        await(() -> fed.get() == 3);
        assertEquals(1, configs.size());
        ViewGroup.LayoutParams lp = a.surfaceView.getLayoutParams();
        // The 1920x1080 video is laid out at 1806x1016, close to its 16:9 ratio, inside the
        // 1920x1080 screen.
        assertEquals(1806, lp.width);
        assertEquals(1016, lp.height);
        assertNotEquals(waiting, a.hintView.getText().toString());
        // Audio packets reach the speaker whole: four bytes sent, four bytes played.
        send(1, new byte[] {1, 2, 3, 4});
        await(() -> played.size() == 1 && played.get(0).length == 4);
        // Taken before the click, because closing the screen ends this thread, which must then
        // stop within 5 s.
        Thread decoding = RenderState.renderThread;
        ((ViewGroup) a.rootLayout.getChildAt(1)).getChildAt(1).performClick();
        assertTrue(a.isFinishing());
        assertNull(TvVideoDecoder.codec);
        assertFalse(TvVideoDecoder.active);
        decoding.join(5000);
        assertFalse(decoding.isAlive());
    }

    @Test
    public void headerRulesAndFailedFormat() {
        installSurface();
        TvVideoDecoder.mime = null;
        long rejected = TvVideoDecoder.rejectedFrames.get();
        // A too-short packet, a zero width, a zero height and extension blocks longer than the
        // packet are all ignored without a rejection or a format. The last packet is 40 bytes but
        // declares 20 + 3×8 = 44 bytes of header.
        send(0, new byte[19]);
        send(0, frame(0, 1080, 0, 0, 10));
        send(0, frame(1920, 0, 0, 0, 10));
        send(0, java.util.Arrays.copyOf(frame(1920, 1080, 3, 0, 0), 40));
        assertNull(TvVideoDecoder.mime);
        assertEquals(rejected, TvVideoDecoder.rejectedFrames.get());
        send(0, frame(1920, 1080, 0, 7, 10));
        assertEquals(rejected + 1, TvVideoDecoder.rejectedFrames.get());
        decoder("video/hevc", true);
        // Two frames for a decoder that fails to configure cause only one configuration attempt
        // and one more rejection between them, leaving failedFormat as mime/WxH.
        send(0, frame(640, 360, 0, 1, 10));
        send(0, frame(640, 360, 0, 1, 10));
        assertEquals(1, configs.size());
        assertNull(TvVideoDecoder.codec);
        assertEquals("video/hevc/640x360", TvVideoDecoder.failedFormat);
        assertEquals(rejected + 2, TvVideoDecoder.rejectedFrames.get());
        RenderLoop.stop();
        long noSurface = TvVideoDecoder.noSurfaceDrops.get();
        // With the render loop stopped, a frame counts as a drop for lack of a surface.
        send(0, frame(640, 360, 0, 0, 10));
        assertEquals(noSurface + 1, TvVideoDecoder.noSurfaceDrops.get());
    }

    @Test
    public void fullQueuesEvictTheOldest() {
        installSurface();
        send(0, frame(64, 64, 0, 2, 1));
        int room = TvVideoDecoder.frameQueue.remainingCapacity();
        // One frame more than the queue has room for evicts the oldest. Queued items are payloads,
        // so the 2-byte head is the loop's second frame.
        for (int i = 0; i <= room; i++) send(0, frame(64, 64, 0, 2, 1 + i));
        assertEquals(room, TvVideoDecoder.frameQueue.size());
        assertEquals(2, TvVideoDecoder.frameQueue.peek().length);
        // running is set directly, so no track starts and nothing drains the audio queue.
        TvSpeaker.running = true;
        long dropped = TvSpeaker.droppedFrames.get();
        room = TvSpeaker.queue.remainingCapacity();
        for (int i = 0; i <= room; i++) send(1, new byte[1 + i]);
        assertEquals(dropped + 1, TvSpeaker.droppedFrames.get());
        assertEquals(2, TvSpeaker.queue.peek().length);
    }

    @Test
    public void failedSpeakerStartBacksOffTwoSeconds() {
        ShadowAudioTrack.enableIllegalStateOnPlay(true);
        long dropped = TvSpeaker.droppedFrames.get();
        send(1, new byte[4]);
        ShadowAudioTrack.enableIllegalStateOnPlay(false);
        send(1, new byte[4]);
        // A start that throws on play drops its frame and blocks retries for 2000 ms. At 1999 ms
        // the frame is still dropped, making three drops; at 2000 ms the start succeeds and the
        // frame is kept.
        ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(1999));
        send(1, new byte[4]);
        assertFalse(TvSpeaker.running);
        assertEquals(dropped + 3, TvSpeaker.droppedFrames.get());
        ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(1));
        send(1, new byte[4]);
        assertTrue(TvSpeaker.running);
        assertEquals(dropped + 3, TvSpeaker.droppedFrames.get());
    }
}
