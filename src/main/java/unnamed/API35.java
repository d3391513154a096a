package unnamed;

import android.text.StaticLayout;

/** StaticLayout.Builder calls added in API 35. */
public final class API35 {
    /** Widths come from the glyph bounds, so overhanging glyphs are not clipped. */
    public static void setUseBoundsForWidth(StaticLayout.Builder builder) {
        builder.setUseBoundsForWidth(true);
    }
}
