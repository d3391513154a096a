/*
 * Wraps a view's root window insets as compat insets, giving null when there are none, as for a
 * detached view, and seeds the impl with itself and the root view's bounds.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {
    public static CompatInsets obtainRootInsets(View view) {
        WindowInsets rootWindowInsets = view.getRootWindowInsets();
        if (rootWindowInsets == null) {
            return null;
        }
        CompatInsets insets = CompatInsets.wrap(null, rootWindowInsets);
        CompatInsetsImpl impl = insets.impl;
        impl.setRootInsets(insets);
        impl.copyRootViewBounds(view.getRootView());
        return insets;
    }
}
