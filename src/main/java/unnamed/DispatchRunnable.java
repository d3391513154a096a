package unnamed;

import com.welroto.tv.TvServerService;

import java.util.ArrayList;

/**
 * Runs on the main thread. Callers pass only mode 4: it hands the frames that
 * RemoteInputHost.drainFrames cut out, in order, to the packet listener of the service's host.
 */
public final class DispatchRunnable implements Runnable {
    public final ArrayList frames;
    public final byte mode;

    public DispatchRunnable(ArrayList frames, byte mode) {
        this.frames = frames;
        this.mode = mode;
    }

    @Override
    public final void run() {
        TvServerService service = TvServerService.instance;
        // Frames that arrive after the service is gone are dropped.
        if (service == null) {
            return;
        }
        PacketListener listener = service.host.listener;
        for (Object f : frames) {
            // Each frame is {opcode, id, payload length, payload}.
            Object[] frame = (Object[]) f;
            listener.onPacket(frame[0], frame[1], frame[2], frame[3]);
        }
    }
}
