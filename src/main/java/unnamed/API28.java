package unnamed;

import android.text.StaticLayout;

/** StaticLayout.Builder calls added in API 28. */
public final class API28 {
    /** Line spacing also takes the fallback fonts' ascent and descent into account. */
    public static void setUseLineSpacingFromFallbacks(StaticLayout.Builder builder) {
        builder.setUseLineSpacingFromFallbacks(true);
    }
}
