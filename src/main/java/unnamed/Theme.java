package unnamed;

public final class Theme {
    // Screen colours: light text on a dark background, ARGB.
    public static final int BACKGROUND = 0xFF101418;
    public static final int TEXT_PRIMARY = 0xFFF2F4F7;
    public static final int TEXT_SECONDARY = 0xFFA8B0BC;
    public static final int ACCENT = 0xFF4FC3F7;
    // The back button over the video: translucent dark fill, light outline.
    public static final int BUTTON_FILL = 0x99101418;
    public static final int BUTTON_STROKE = 0xCCF2F4F7;

    // The app theme's colours and typography, made from the configuration.
    public final Colors colors;
    public final Typography typography;

    public Theme(Configuration configuration) {
        colors = colors();
        typography = typography(configuration.fontScale);
    }

    // A dark TV scheme in the Colors field order (ARGB); F is the highlight.
    private static final int[] SCHEME = {
        // a..m: the accent, what sits on it and its containers
        ACCENT, 0xFF00344A, 0xFF004D67, 0xFFC3E8FF, 0xFF006688, 0xFFB0C9D9, 0xFF1B3240,
        0xFF324957, 0xFFCCE6F6, 0xFFC8C0EB, 0xFF30294E, 0xFF474066, 0xFFE6DEFF,
        // n..z: background, surfaces and their text
        BACKGROUND, TEXT_PRIMARY, BACKGROUND, TEXT_PRIMARY, 0xFF2A3038, TEXT_SECONDARY, ACCENT,
        TEXT_PRIMARY, BACKGROUND, 0xFFFFB4AB, 0xFF690005, 0xFF93000A, 0xFFFFDAD6,
        // A..M: outlines, scrim, highlight and surface levels
        0xFF8A919A, 0xFF40474F, 0xFF000000, 0xFF1C2127, 0xFF181C21, ACCENT, 0xFF0B0E11,
        0xFF20262D, 0xFF262C33, 0xFF303740, 0xFF14181C, 0xFF0A0D10, 0xFF1A1F25,
        // N..a0: pressed, focused and disabled states
        0xFF81D4FA, 0xFF29B6F6, 0xFF0288D1, 0xFFE1F5FE, 0xFF3A424C, 0xFF5C6670, 0xFF1F242A,
        0xFF6B7380, 0xFF4A525C, 0xFFFFFFFF, 0xFF2E353D, 0xFF7A838F, 0xFF101418, 0xFFB3E5FC
    };

    // Font sizes in sp from the largest display style down to the smallest label.
    private static final float[] SIZES = {57, 45, 36, 32, 28, 24, 22, 16, 14, 16, 14, 12, 14, 12};

    public static Colors colors() {
        long[] colours = new long[SCHEME.length];
        for (int k = 0; k < colours.length; k++) {
            // An sRGB colour long: ARGB in the high 32 bits, colour-space id 0.
            colours[k] = (long) SCHEME[k] << 32;
        }
        return new Colors(colours);
    }

    public static Typography typography(float fontScale) {
        TextStyle[] styles = new TextStyle[SIZES.length];
        for (int k = 0; k < styles.length; k++) {
            styles[k] = new TextStyle(SIZES[k] * fontScale);
        }
        return new Typography(styles);
    }
}
