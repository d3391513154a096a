package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

/** Holds the platform insets, the root window's insets and the root view's bounds. */
public final class CompatInsetsImpl {
    public final WindowInsets insets;

    public CompatInsets rootInsets;

    public Rect rootViewBounds;

    public CompatInsetsImpl(WindowInsets insets) {
        this.insets = insets;
    }

    public void setRootInsets(CompatInsets rootInsets) {
        this.rootInsets = rootInsets;
    }

    public void copyRootViewBounds(View rootView) {
        this.rootViewBounds = new Rect(rootView.getLeft(), rootView.getTop(), rootView.getRight(), rootView.getBottom());
    }
}
