package unnamed;

import android.view.View;
import android.view.WindowInsets;

/** Wrapper over platform WindowInsets; impl keeps the data read along with them. */
public final class CompatInsets {
    public final CompatInsetsImpl impl;

    public CompatInsets(WindowInsets insets) {
        this.impl = new CompatInsetsImpl(insets);
    }

    /** Wraps insets. A given view that is attached also lends its root insets and root bounds. */
    public static CompatInsets wrap(View view, WindowInsets insets) {
        CompatInsets result = new CompatInsets(insets);
        if (view != null && view.isAttachedToWindow()) {
            result.impl.setRootInsets(wrap(null, view.getRootWindowInsets()));
            result.impl.copyRootViewBounds(view.getRootView());
        }
        return result;
    }
}
