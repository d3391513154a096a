package unnamed;

import android.graphics.Insets;

public final class InsetsHelper {
    /** Platform Insets with the four sides (API 29+). */
    public static Insets create(int left, int top, int right, int bottom) {
        return Insets.of(left, top, right, bottom);
    }
}
