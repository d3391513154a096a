package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Sizes for the TV screens, designed for a 1920x1080 display: on a display of that size one design
 * unit is one pixel, and other displays scale by the smaller of the width and height ratios.
 */
public final class ScreenUtil {
    // Factor applied to dp and sp values: the display's size in dp over 1920x1080.
    public static float scale;

    public static void init(Context context) {
        final DisplayMetrics m = context.getResources().getDisplayMetrics();
        scale = Math.min(m.widthPixels / 1920f, m.heightPixels / 1080f) / m.density;
    }

    public static float scale(Context context) {
        if (scale == 0f) {
            init(context);
        }
        return scale;
    }

    // Design units to pixels, so dp(ctx, 40) is 40 px on a 1920x1080 display. Int values widen to
    // this overload.
    public static int dp(Context context, float value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density * scale(context));
    }

    public static void setTextSize(TextView view, int sp) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp * scale(view.getContext()));
    }

    // Edge padding of the screens: 32 px on a 1920x1080 display.
    public static int basePadding(Context context) {
        return dp(context, 32);
    }

    public static Drawable roundRect(int fill, int stroke, int radius, int strokeWidth) {
        final GradientDrawable d = new GradientDrawable();
        d.setColor(fill);
        d.setCornerRadius(radius);
        d.setStroke(strokeWidth, stroke);
        return d;
    }
}
