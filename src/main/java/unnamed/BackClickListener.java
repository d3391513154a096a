package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.welroto.tv.ui.TvScreenActivity;

/**
 * Click listeners of the mirroring screen, chosen by mode.
 */
public final class BackClickListener implements View.OnClickListener {
    public final TvScreenActivity activity;
    public final byte mode;

    public BackClickListener(TvScreenActivity activity, byte mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 2:
                // The back button does what the back key does.
                activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                return;
            default:
                return;
        }
    }
}
