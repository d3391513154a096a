/*
 * Returns the view's parent, which is null while the view is detached.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

public final class ViewCompatHelper {
    public static ViewParent getParentOrNull(View view) {
        return view.getParent();
    }
}
