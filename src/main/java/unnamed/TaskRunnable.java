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
            // case 2: the pairing screen's refresh, again every second while posted.
            case 2: {
                final TvPairingActivity pairing = (TvPairingActivity) owner;
                pairing.refreshPairing();
                pairing.handler.postDelayed(this, 1000L);
                return;
            }
            // case 3: the mirroring screen's hint, again every second while the screen is
            // in front. FrameCallback also runs it at once, so it drops a pending run before reposting.
            case 3: {
                final TvScreenActivity screen = (TvScreenActivity) owner;
                final String failed = TvVideoDecoder.failedFormat;
                if (TvVideoDecoder.codec == null && failed != null) {
                    screen.hintView.setText("电视无法解码该画面（" + failed + "）");
                } else if (RenderState.videoWidth > 0) {
                    screen.hintView.setText("电脑画面 " + RenderState.videoWidth + "×" + RenderState.videoHeight);
                }
                screen.handler.removeCallbacks(this);
                if (RenderLoop.running) {
                    screen.handler.postDelayed(this, 1000L);
                }
                return;
            }
            default:
                return;
        }
    }
}
