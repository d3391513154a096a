package unnamed;

import android.os.SystemClock;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Runs one connection role chosen by mode. 0 is the handshake, 1 is the read loop, and any other
 * value is the write loop.
 */
public final class SocketTask implements Runnable {

    public final byte mode;
    /**
     * 握手、读循环与写循环共用的连接宿主；写侧消费其出队列 {@link RemoteInputHost#sendQueue}。
     */
    public final RemoteInputHost owner;

    public final Socket socket;

    public SocketTask(RemoteInputHost host, Socket socket, byte mode) {
        this.mode = mode;
        this.owner = host;
        this.socket = socket;
    }

    private final void readLoop() {
        RemoteInputHost h = owner;
        Socket s = socket;
        InputStream in;
        try {
            in = s.getInputStream();
        } catch (Throwable e) {
            throw rethrow(e);
        }
        byte[] buf = new byte[4096];
        int soMiss = 0;
        while (true) {
            // Exits once the host stops, the socket closes, or another socket has become active.
            // This stops a superseded connection from reading.
            if (!h.running.get() || s.isClosed() || h.activeSocket != s) {
                break;
            }
            // Checked once per pass, so a keep-alive is sent only between reads.
            if (SystemClock.elapsedRealtime() - h.lastKeepAliveTime >= 3000L) {
                h.keepAlive();
            }
            int n;
            try {
                n = in.read(buf);
            } catch (SocketTimeoutException e) {
                // Eight timeouts in a row end the loop. Any successful read resets the count.
                if (++soMiss >= 8) {
                    AppLog.log(LogLevel.WARN, "控制面", "读空闲超时 8 次，判定链路已失效：".concat(h.peerLabel));
                    break;
                }
                continue;
            } catch (Throwable e) {
                AppLog.log(LogLevel.WARN, "控制面", Strings.concat("读异常，断开连接：", e.getMessage()));
                break;
            }
            // A read of -1 means the peer closed its stream.
            if (n <= 0) {
                break;
            }
            soMiss = 0;
            synchronized (h.rxLock) {
                // Buffered bytes not yet drained are capped at 8388608 (8 MiB). Going past the cap
                // ends the connection instead of dropping data.
                if (h.rxLength + n > 8388608) {
                    AppLog.log(LogLevel.WARN, "控制面", "接收缓冲溢出（" + (h.rxLength + n) + "B > 8388608B），断开连接");
                    break;
                }
                if (h.rxLength + n > h.rxBuffer.length) {
                    int newCap = h.rxBuffer.length;
                    // Doubles until the data fits. For example, length 1024 with rxLength 900 and
                    // n 300 grows to 2048.
                    do {
                        newCap *= 2;
                    } while (newCap < h.rxLength + n);
                    // Clamping cannot truncate, because the check above keeps rxLength + n at or
                    // below the cap.
                    if (newCap > 8388608) {
                        newCap = 8388608;
                    }
                    h.rxBuffer = Arrays.copyOf(h.rxBuffer, newCap);
                }
                System.arraycopy(buf, 0, h.rxBuffer, h.rxLength, n);
                h.rxLength += n;
            }
            ArrayList frames = h.drainFrames();
            if (!frames.isEmpty()) {
                // Complete frames are dispatched through mainHandler, not on this socket thread.
                h.mainHandler.post(new DispatchRunnable(frames, (byte) 4));
            }
        }
        AppLog.log(LogLevel.INFO, "控制面", "对端连接已断开：".concat(h.peerLabel));
        h.releaseSocket(s);
    }

    @Override
    public final void run() {
        switch (mode) {
            case 1:
                readLoop();
                return;

            case 0:
                handshake(owner, socket);
                return;

            default:
                writeLoop(owner, socket);
                return;
        }
    }

    private static void handshake(RemoteInputHost h, Socket s) {
        try {
            reject: {
                s.setTcpNoDelay(true);
                // A 5 s timeout stops a silent peer from holding this thread during the handshake.
                s.setSoTimeout(5000);
                InputStream in = s.getInputStream();
                byte[] lb = new byte[4];
                int filled = 0;
                while (filled < 4) {
                    int n = -1;
                    try {
                        n = in.read(lb, filled, 4 - filled);
                    } catch (Throwable ignored) {
                    }
                    // A read exception is treated like end of stream.
                    if (n <= 0) {
                        break;
                    }
                    filled += n;
                }
                // 长度头为 4 字节小端；读不满时按 -1 处理
                int len = -1;
                // For example, bytes 10 00 00 00 give 16. A set top bit gives a negative length,
                // which is rejected below.
                if (filled >= 4) {
                    len = 0;
                    for (int i = 0; i < 4; i++) {
                        len |= (lb[i] & 0xFF) << (8 * i);
                    }
                }
                if (len < 0 || len > 256) {
                    AppLog.log(LogLevel.WARN, "控制面", "握手长度非法：" + len);
                    break reject;
                }
                boolean isPairPtr = false;
                if (len > 0) {
                    byte[] tb = new byte[len];
                    filled = 0;
                    while (filled < len) {
                        int n = -1;
                        try {
                            n = in.read(tb, filled, len - filled);
                        } catch (Throwable ignored) {
                        }
                        if (n <= 0) {
                            break;
                        }
                        filled += n;
                    }
                    if (filled < len) {
                        break reject;
                    }
                    String got = new String(tb, TextEncoding.CHARSET);
                    // An empty host token accepts any peer. A different token is accepted only as
                    // a pairing code.
                    if (h.token.length() > 0 && !got.equals(h.token)) {
                        if (!Pairing.isPairingCode(got)) {
                            AppLog.log(LogLevel.WARN, "控制面", "令牌不匹配，拒绝 " + AppUtils.getRemoteAddress(s));
                            break reject;
                        }
                        isPairPtr = true;
                    }
                } else if (h.token.length() > 0) {
                    AppLog.log(LogLevel.WARN, "控制面", "对端未携带令牌，拒绝 " + AppUtils.getRemoteAddress(s));
                    break reject;
                }
                // Reads block without a timeout after the handshake.
                s.setSoTimeout(0);
                h.attach(s);
                // If attach left another socket active, this method returns without closing this
                // one.
                if (h.activeSocket != s) {
                    return;
                }

                if (isPairPtr) {
                    synchronized (Pairing.pairingLock) {
                        Pairing.pairingUsed = true;
                    }
                    byte[] tok = h.token.getBytes(TextEncoding.CHARSET);
                    byte[] frame = new byte[1 + tok.length];
                    // The frame is 0x36 followed by the token bytes, sent only to a peer that
                    // connected with a pairing code.
                    frame[0] = 0x36;
                    System.arraycopy(tok, 0, frame, 1, tok.length);
                    boolean offerSuccess = h.enqueue(frame);
                    if (!offerSuccess) {
                        AppLog.log(LogLevel.WARN, "控制面", "0x36 令牌下发失败（队列满），对端可凭配对码重连");
                    } else {
                        AppLog.log(LogLevel.INFO, "控制面", "配对码首连成功，持久令牌已发对端");
                    }
                }
                return;
            }
        } catch (Throwable e) {
            AppLog.log(LogLevel.WARN, "控制面", Strings.concat("握手失败：", e.getMessage()));
        }
        // Reached on every rejection and exception, so a rejected socket is always closed.
        try {
            s.close();
        } catch (Throwable ignored) {
        }
    }

    private static void writeLoop(RemoteInputHost h, Socket s) {
        OutputStream out = h.output;
        // Without an output stream, returns without closing or releasing the socket.
        if (out == null) return;

        ArrayBlockingQueue q = h.sendQueue; // 待发送的字节帧
        while (h.running.get() && !s.isClosed() && h.activeSocket == s) {
            byte[] frame;
            try {
                // 每次最多等待 200ms 取一帧
                frame = (byte[]) q.poll(200L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                break;
            }
            if (frame == null) continue;
            // Rechecked after the wait, so a frame is not written to a socket that was replaced
            // meanwhile.
            if (h.activeSocket != s) break;
            try {
                out.write(frame);
                out.flush();
            } catch (Throwable e) {
                AppLog.log(LogLevel.WARN, "控制面", Strings.concat("写出失败：", e.getMessage()));
                break;
            }
        }
        try {
            s.close();
        } catch (Throwable ignored) {
        }
        h.releaseSocket(s);
    }

    // 原样抛出受检异常，不做包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so a checked exception passes through unwrapped. The return type
        // lets callers write "throw rethrow(e)".
        throw (T) thrown;
    }

}
