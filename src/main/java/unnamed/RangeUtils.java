/*
 * Clamps values into min..max; with min above max, anything at least min becomes max.
 */
package unnamed;

public final class RangeUtils {
    public static int clampInt(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    public static long clampLong(long value, long min, long max) {
        return value < min ? min : Math.min(value, max);
    }
}
