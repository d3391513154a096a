package unnamed;

/**
 * A colour value: a holds the packed colour long (the colour-space id in the low 6 bits).
 */
public final class ArgbColor {
    public final long a;

    public ArgbColor(long a) {
        this.a = a;
    }

    // Alpha helpers. An sRGB colour (id 0) holds alpha in its top 8 bits (0 to 255);
    // other colour spaces hold it in bits 6 to 15 (0 to 1023).
    public static long copyWithAlpha(long colour, float alpha) {
        float clamped = Math.max(0.0f, Math.min(alpha, 1.0f));
        if ((colour & 0x3fL) == 0L) {
            return colour & 0x00FFFFFFFFFFFFFFL | (long) Math.round(clamped * 255.0f) << 56;
        }
        return colour & ~0xFFC0L | (long) Math.round(clamped * 1023.0f) << 6;
    }

    public static float alpha(long colour) {
        if ((colour & 0x3fL) == 0L) {
            return (colour >>> 56) / 255.0f;
        }
        return (colour >>> 6 & 0x3ffL) / 1023.0f;
    }
}
