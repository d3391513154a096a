/*
 * Chooses the platform implementation once, at construction: the API 34 variant on devices at API
 * level 34 or newer, otherwise the legacy default.
 */
package unnamed;

import android.os.Build;

public final class ApiLevelSelector implements InsetsTypeSource {
    public final PlatformImpl platformProvider;

    public ApiLevelSelector() {
        PlatformImpl impl;
        if (Build.VERSION.SDK_INT >= 34) {
            impl = Api34Platform.INSTANCE;
        } else {
            impl = LegacyDefaults.PLATFORM;
        }
        this.platformProvider = impl;
        CollectionUtils.listOf(new Integer[]{1, 2, 4, 8, 16, 32, 64, 128});
    }
}
