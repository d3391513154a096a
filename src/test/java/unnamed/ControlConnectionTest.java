package unnamed;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.welroto.tv.TvServerService;
import com.welroto.tv.ui.TvScreenActivity;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.net.ConnectException;
import java.net.Socket;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class ControlConnectionTest {
    private ServiceController<TvServerService> service;

    @After
    public void stop() {
        // Destroying the service releases port 9511 for the next test.
        if (service != null) service.destroy();
    }

    private RemoteInputHost start() {
        service = Robolectric.buildService(TvServerService.class).create();
        return service.get().host;
    }

    static byte[] frames(byte[]... bodies) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        for (byte[] b : bodies) {
            // write(int) keeps only the low 8 bits, so this emits the length least-significant
            // byte first.
            for (int i = 0; i < 32; i += 8) o.write(b.length >> i);
            o.write(b, 0, b.length);
        }
        return o.toByteArray();
    }

    static Socket connect(byte[] hello) throws Exception {
        // Retries for about five seconds while the service is still opening its listener. The 5 s
        // read timeout turns a host that never answers into an exception rather than a hang.
        for (int i = 0; ; i++) {
            try {
                Socket s = new Socket("127.0.0.1", 9511);
                s.setSoTimeout(5000);
                s.getOutputStream().write(hello);
                return s;
            } catch (ConnectException e) {
                if (i > 50) throw e;
                Thread.sleep(100);
            }
        }
    }

    @Test
    public void pairsDispatchesToHandlerAndIsTakenOver() throws Exception {
        RemoteInputHost h = start();
        Socket a = connect(frames(Pairing.generatePairingCode().getBytes(UTF_8)));
        DataInputStream in = new DataInputStream(a.getInputStream());
        // reverseBytes turns DataInputStream's big-endian read into the little-endian length.
        byte[] tok = new byte[Integer.reverseBytes(in.readInt())];
        in.readFully(tok);
        assertEquals(0x36, tok[0]);
        assertEquals(h.token, new String(tok, 1, tok.length - 1, UTF_8));
        long drops = TvVideoDecoder.noSurfaceDrops.get();
        a.getOutputStream().write(frames(new byte[21]));
        // Pumps the main looper until the 21-byte frame is counted as dropped for lack of a
        // surface, giving up after about 5 s.
        for (int i = 0; i < 100 && TvVideoDecoder.noSurfaceDrops.get() == drops; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(drops + 1, TvVideoDecoder.noSurfaceDrops.get());
        Intent screen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TvScreenActivity.class.getName(), screen.getComponent().getClassName());
        assertNotEquals(0, screen.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        Socket b = connect(frames(h.token.getBytes(UTF_8)));
        // The token login takes over: the first socket sees end of stream, and the host's active
        // socket is now b.
        assertEquals(-1, in.read());
        assertEquals(b.getLocalPort(), h.activeSocket.getPort());
    }

    @Test
    public void refusesWrongOrMissingTokenAndBadLength() throws Exception {
        RemoteInputHost h = start();
        // The four hellos are a wrong token, an empty frame, a declared 301-byte body that never
        // arrives, and a length of −1. Each one is closed without a reply.
        byte[][] hellos = {frames("wrong".getBytes(UTF_8)), frames(new byte[0]), {0x2d, 1, 0, 0}, {-1, -1, -1, -1}};
        for (byte[] hello : hellos) {
            assertEquals(-1, connect(hello).getInputStream().read());
        }
        assertNull(h.activeSocket);
    }

    @Test
    public void frameOverBufferCapEndsConnection() throws Exception {
        RemoteInputHost h = start();
        Socket a = connect(frames(h.token.getBytes(UTF_8)));
        // The host drops the connection on an 8388608-byte body; the loop reads until end of
        // stream.
        a.getOutputStream().write(frames(new byte[8388608]));
        while (a.getInputStream().read() != -1) {
        }
        assertNull(h.activeSocket);
    }

    @Test
    public void drainFramesKeepsTailAndSkipsKeepAlives() {
        RemoteInputHost h = new RemoteInputHost("t", null);
        byte[] in = frames(new byte[]{0, 7, 8}, new byte[0], new byte[]{1}, new byte[]{0, 9, 9});
        // Cuts the input so the last frame is two bytes short.
        int cut = in.length - 2;
        System.arraycopy(in, 0, h.rxBuffer, 0, cut);
        h.rxLength = cut;
        ArrayList f = h.drainFrames();
        assertEquals(2, f.size());
        // Each entry holds the first byte, a running count, the payload length and the payload.
        // The empty frame is dropped without a count, and the count reaches 3 on the next call.
        assertArrayEquals(new Object[]{0, 1, 2, new byte[]{7, 8}}, (Object[]) f.get(0));
        assertArrayEquals(new Object[]{1, 2, 0, new byte[0]}, (Object[]) f.get(1));
        // The 5 bytes of the partial frame stay at the start of the buffer, so the missing 2 bytes
        // go in at offset 5.
        assertEquals(5, h.rxLength);
        System.arraycopy(in, cut, h.rxBuffer, 5, 2);
        h.rxLength = 7;
        f = h.drainFrames();
        assertArrayEquals(new Object[]{0, 3, 2, new byte[]{9, 9}}, (Object[]) f.get(0));
        assertEquals(0, h.rxLength);
        assertTrue(h.drainFrames().isEmpty());
        // A length with the top bit set waits like any unmet length.
        System.arraycopy(new byte[]{0, 0, 0, -128}, 0, h.rxBuffer, 0, 4);
        h.rxLength = 4;
        assertTrue(h.drainFrames().isEmpty());
        assertEquals(4, h.rxLength);
        h.keepAlive();
        // A keep-alive is a zero-length frame: four zero bytes.
        assertArrayEquals(new byte[4], h.sendQueue.poll());
    }
}
