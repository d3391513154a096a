package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.welroto.tv.TvServerService;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The TV side of the control connection: one active socket at a time, its receive buffer and its
 * send queue. Frames both ways are a 4-byte little-endian body length and the body; body[0] is the
 * opcode and an empty body is a keep-alive.
 */
public final class RemoteInputHost {
    /** The persistent token a peer may connect with; empty accepts any peer. */
    public final String token;
    /** Gets every frame the peer sends (DispatchRunnable mode 4). */
    public final PacketListener listener;

    public final AtomicBoolean running = new AtomicBoolean(true);
    public volatile Socket activeSocket;
    public volatile OutputStream output;
    public volatile String peerLabel = "?";

    // Bytes read and not yet cut into frames; guarded by rxLock.
    public byte[] rxBuffer = new byte[65536];
    public int rxLength;
    public final Object rxLock = new Object();
    // Running number of the frames cut on the current connection; guarded by rxLock.
    public int frameCount;

    // Whole frames (length prefix included) waiting for the write loop.
    public final ArrayBlockingQueue<byte[]> sendQueue = new ArrayBlockingQueue<>(256);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public volatile long lastKeepAliveTime;

    public RemoteInputHost(String token, PacketListener listener) {
        this.token = token;
        this.listener = listener;
    }

    /**
     * Makes s the active socket, closing the earlier one, and starts its read (mode 1) and write
     * (mode 2) loops. The screen is opened once the peer is in.
     */
    public void attach(Socket s) throws IOException {
        OutputStream out = s.getOutputStream();
        Socket old;
        synchronized (this) {
            old = activeSocket;
            synchronized (rxLock) {
                rxLength = 0;
                frameCount = 0;
            }
            // Frames queued for the earlier peer are not sent to this one.
            sendQueue.clear();
            lastKeepAliveTime = SystemClock.elapsedRealtime();
            output = out;
            peerLabel = AppUtils.getRemoteAddress(s);
            activeSocket = s;
        }
        if (old != null && old != s) {
            try {
                old.close();
            } catch (Throwable ignored) {
            }
        }
        AppLog.log(LogLevel.INFO, "控制面", "对端已接入：".concat(peerLabel));
        new Thread(new SocketTask(this, s, (byte) 1), "控制面-读").start();
        new Thread(new SocketTask(this, s, (byte) 2), "控制面-写").start();
        TvServerService service = TvServerService.instance;
        if (service != null) {
            mainHandler.post(service::openScreen);
        }
    }

    /** Queues body behind its length; false when the queue is full. */
    public boolean enqueue(byte[] body) {
        int n = body.length;
        byte[] frame = new byte[4 + n];
        frame[0] = (byte) n;
        frame[1] = (byte) (n >>> 8);
        frame[2] = (byte) (n >>> 16);
        frame[3] = (byte) (n >>> 24);
        System.arraycopy(body, 0, frame, 4, n);
        return sendQueue.offer(frame);
    }

    public void keepAlive() {
        lastKeepAliveTime = SystemClock.elapsedRealtime();
        enqueue(new byte[0]);
    }

    /**
     * Cuts the complete frames out of rxBuffer and keeps a partial tail at its start. Returns
     * {opcode, id, payload length, payload} for each frame in order; keep-alives are left out.
     */
    public ArrayList drainFrames() {
        ArrayList frames = new ArrayList();
        synchronized (rxLock) {
            byte[] b = rxBuffer;
            int pos = 0;
            while (rxLength - pos >= 4) {
                int len = (b[pos] & 0xFF) | (b[pos + 1] & 0xFF) << 8 | (b[pos + 2] & 0xFF) << 16
                        | (b[pos + 3] & 0xFF) << 24;
                // A length with the top bit set can never be met, so it waits like any unmet
                // length until the read loop's buffer cap ends the connection.
                if (len < 0) {
                    break;
                }
                if (rxLength - pos - 4 < len) {
                    break;
                }
                if (len > 0) {
                    byte[] payload = new byte[len - 1];
                    System.arraycopy(b, pos + 5, payload, 0, len - 1);
                    frames.add(new Object[]{b[pos + 4] & 0xFF, ++frameCount, len - 1, payload});
                }
                pos += 4 + len;
            }
            System.arraycopy(b, pos, b, 0, rxLength - pos);
            rxLength -= pos;
        }
        return frames;
    }

    /** Forgets s when it is still the active socket; a newer socket is left alone. */
    public synchronized void releaseSocket(Socket s) {
        if (activeSocket == s) {
            activeSocket = null;
            output = null;
        }
    }
}
