package unnamed;

import android.content.Context;

/** Calls of API 31 and later. */
public final class Api31Helper {
    public static final Api31Helper INSTANCE = new Api31Helper();

    /** The font weight adjustment the user set (bold text), read from the configuration. */
    public int resolveMode(Context context) {
        return context.getResources().getConfiguration().fontWeightAdjustment;
    }
}
