package unnamed;

import com.welroto.tv.ui.TvScreenActivity;

/**
 * Listeners of the mirroring screen, chosen by mode.
 */
public final class FrameCallback implements VideoSizeListener {
    public final TvScreenActivity activity;
    public final byte mode;

    public FrameCallback(TvScreenActivity activity, byte mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /** Called on the main thread (TvFrameHandler) when the decoder is set up for a new size. */
    @Override
    public final void onSizeChanged(int width, int height) {
        switch (mode) {
            case 16:
                RenderState.videoWidth = width;
                RenderState.videoHeight = height;
                activity.fitSurface();
                // The hint task repaints the hint now; it reposts itself only while the screen is in front.
                activity.refreshTask.run();
                return;
            default:
                return;
        }
    }
}
