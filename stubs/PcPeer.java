// Stand-in for the PC mirroring client: connects to the TV's control port and streams made-up frames.
//
// java stubs/PcPeer.java HOST PORT CODE_OR_TOKEN [SECONDS]
//   CODE_OR_TOKEN: the pairing code shown on the TV, or the token printed by an earlier run;
//   "" sends an empty handshake (no token); --bad-length sends a negative handshake length.
// Prints the token of a 0x36 frame and "closed by the TV" when the TV closes the socket; every
// other frame from the TV (keep-alives) is read and not answered.

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class PcPeer {
    public static void main(String[] args) throws Exception {
        String host = args[0];
        int port = Integer.parseInt(args[1]);
        String secret = args[2];
        int seconds = args.length > 3 ? Integer.parseInt(args[3]) : 10;
        Socket s = new Socket(host, port);
        s.setTcpNoDelay(true);
        OutputStream out = s.getOutputStream();
        if (secret.equals("--bad-length")) {
            out.write(new byte[]{-1, -1, -1, -1});
        } else {
            byte[] b = secret.getBytes(StandardCharsets.UTF_8);
            out.write(le(b.length, 4));
            out.write(b);
        }
        out.flush();
        // Reads what the TV sends until it closes the socket.
        Thread reader = new Thread(() -> {
            try {
                DataInputStream in = new DataInputStream(s.getInputStream());
                while (true) {
                    byte[] body = new byte[Integer.reverseBytes(in.readInt())];
                    in.readFully(body);
                    if (body.length > 0 && body[0] == 0x36) {
                        System.out.println("token: " + new String(body, 1, body.length - 1, StandardCharsets.UTF_8));
                    }
                }
            } catch (Exception e) {
                System.out.println("closed by the TV");
                System.exit(0);
            }
        });
        reader.setDaemon(true);
        reader.start();
        // Audio: 10 ms of a 440 Hz tone, 16-bit little-endian PCM, 48000 Hz stereo.
        byte[] pcm = new byte[480 * 4];
        for (int i = 0; i < 480; i++) {
            short v = (short) (3000 * Math.sin(2 * Math.PI * 440 * i / 48000));
            for (int c = 0; c < 2; c++) {
                pcm[i * 4 + c * 2] = (byte) v;
                pcm[i * 4 + c * 2 + 1] = (byte) (v >> 8);
            }
        }
        long end = System.currentTimeMillis() + seconds * 1000L;
        try {
            // Video: a configuration frame (its payload is taken as the codec config), then frames.
            send(out, 0, video(1280, 720, new byte[]{0, 0, 0, 1, 0x67, 0x42, 0, 0x1f, 0, 0, 0, 1, 0x68, (byte) 0xce, 0x3c, (byte) 0x80}));
            for (int n = 0; System.currentTimeMillis() < end; n++) {
                if (n % 3 == 0) {
                    send(out, 0, video(1280, 720, new byte[]{0, 0, 0, 1, 0x65, (byte) 0x88, (byte) n, 0x21}));
                }
                send(out, 1, pcm);
                Thread.sleep(10);
            }
        } catch (Exception e) {
            System.out.println("closed by the TV");
            System.exit(0);
        }
        System.out.println("sent for " + seconds + " s, closing");
        System.exit(0);
    }

    // The 20-byte header TvFrameHandler reads (u16 LE: width at 8, height at 10, extension
    // count at 14, codec at 16; 0 = AVC), no extensions, then the data.
    static byte[] video(int width, int height, byte[] data) {
        byte[] f = new byte[20 + data.length];
        System.arraycopy(le(width, 2), 0, f, 8, 2);
        System.arraycopy(le(height, 2), 0, f, 10, 2);
        System.arraycopy(data, 0, f, 20, data.length);
        return f;
    }

    static void send(OutputStream out, int opcode, byte[] payload) throws Exception {
        out.write(le(payload.length + 1, 4));
        out.write(opcode);
        out.write(payload);
        out.flush();
    }

    static byte[] le(long v, int n) {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) {
            b[i] = (byte) (v >>> (8 * i));
        }
        return b;
    }
}
