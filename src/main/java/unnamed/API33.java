package unnamed;

import android.graphics.text.LineBreakConfig;
import android.text.StaticLayout;

/** StaticLayout.Builder calls added in API 33. */
public final class API33 {
    public static void setLineBreakConfig(StaticLayout.Builder builder, int lineBreakStyle, int lineBreakWordStyle) {
        builder.setLineBreakConfig(new LineBreakConfig.Builder().setLineBreakStyle(lineBreakStyle).setLineBreakWordStyle(lineBreakWordStyle).build());
    }
}
