package unnamed;

import com.welroto.tv.ui.TvScreenActivity;

/**
 * Sizing tasks that the mirroring screen posts, chosen by mode.
 */
public final class SurfaceSizeTask implements Runnable {
    public final TvScreenActivity activity;
    public final byte mode;

    public SurfaceSizeTask(TvScreenActivity activity, byte mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: // the surface changed
            case 1: // the surface was created
                activity.fitSurface();
                return;
            default:
                return;
        }
    }
}
