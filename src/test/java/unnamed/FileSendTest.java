/*
 * Covers the file sender and the app file listing. sendFile connects to port 9512 on the given
 * host and writes a little-endian name length, the UTF-8 name and a little-endian 64-bit size. It
 * then writes the raw bytes and reports progress along the way. listAppFiles reads the APX folder
 * under the external files dir, or under the internal one when that is null.
 */
package unnamed;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import android.content.Context;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileSendTest {
    @Test
    public void sendsFileToReceiver() throws Exception {
        byte[] data = new byte[100000];
        new Random(1).nextBytes(data);
        List<Integer> progress = new ArrayList<>();
        FutureTask<Boolean> send = new FutureTask<>(() ->
                AppUtils.sendFile("127.0.0.1", "a.bin", data.length, new ByteArrayInputStream(data), progress::add));
        // The server binds with backlog 1 on loopback before the sender thread starts, so the
        // first connect finds it listening.
        try (ServerSocket server = new ServerSocket(9512, 1, InetAddress.getByName("127.0.0.1"))) {
            server.setSoTimeout(10000);
            new Thread(send).start();
            try (Socket s = server.accept()) {
                s.setSoTimeout(10000);
                DataInputStream in = new DataInputStream(s.getInputStream());
                byte[] name = new byte[Integer.reverseBytes(in.readInt())];
                in.readFully(name);
                assertEquals("a.bin", new String(name, UTF_8));
                assertEquals(data.length, Long.reverseBytes(in.readLong()));
                byte[] got = new byte[data.length];
                in.readFully(got);
                assertArrayEquals(data, got);
            }
        }
        assertTrue(send.get(10, TimeUnit.SECONDS));
        // Percentages are whole and truncated: 32768, 65536 and 98304 of 100000 bytes give 32, 65
        // and 98. Then 100 is reported twice at the end.
        assertEquals(Arrays.asList(32, 65, 98, 100, 100), progress);
        // With the server closed, the send fails, returns false and reports no progress.
        assertFalse(AppUtils.sendFile("127.0.0.1", "b", 1, new ByteArrayInputStream(new byte[1]), p -> fail()));
    }

    @Test
    public void listsOnlyFilesNewestFirst() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        File base = c.getExternalFilesDir(null);
        File dir = new File(base != null ? base : c.getFilesDir(), "APX");
        // A missing folder gives an empty list.
        assertTrue(AppUtils2.listAppFiles(c).isEmpty());
        assertTrue(new File(dir, "sub").mkdirs());
        File[] f = new File[3];
        long[] times = {3000000, 1000000, 2000000};
        for (int i = 0; i < 3; i++) {
            f[i] = new File(dir, "f" + i);
            assertTrue(f[i].createNewFile() && f[i].setLastModified(times[i]));
        }
        // The sub folder is left out, and files sort by modification time, newest first: 3e6, 2e6,
        // then 1e6.
        assertEquals(Arrays.asList(f[0], f[2], f[1]), AppUtils2.listAppFiles(c));
    }
}
