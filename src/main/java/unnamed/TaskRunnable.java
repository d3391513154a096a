package unnamed;

import com.welroto.tv.ui.TvPairingActivity;
import com.welroto.tv.ui.TvScreenActivity;

/**
 * Tasks that the two screens post to their handler, chosen by mode.
 */
public final class TaskRunnable implements Runnable {
    public final byte mode;
    public final Object owner;

    public TaskRunnable(TvPairingActivity activity, byte mode) {
        this.owner = activity;
        this.mode = mode;
    }

    public TaskRunnable(TvScreenActivity activity, byte mode) {
        this.owner = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            // case 2: the pairing screen's refresh (issue 3).
            // case 3: the mirroring screen's hint (issue 5).
            default:
                return;
        }
    }
}
