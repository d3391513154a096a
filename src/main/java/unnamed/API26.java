package unnamed;

import android.text.StaticLayout;

/** StaticLayout.Builder calls added in API 26. */
public final class API26 {
    public static void setJustificationMode(StaticLayout.Builder builder, int justificationMode) {
        builder.setJustificationMode(justificationMode);
    }
}
