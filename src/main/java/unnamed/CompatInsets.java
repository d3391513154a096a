package unnamed;

import android.view.View;
import android.view.WindowInsets;

/** Wrapper over platform WindowInsets; impl keeps the data read along with them. */
public final class CompatInsets {
    public final CompatInsetsImpl impl;

    public CompatInsets(WindowInsets insets) {
        this.impl = new CompatInsetsImpl(insets);
    }

    /** Wraps insets; the caller sets the root insets and root bounds on impl. */
    public static CompatInsets wrap(View view, WindowInsets insets) {
        return new CompatInsets(insets);
    }
}
