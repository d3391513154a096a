/*
 * Declares a scope's conversions among pixels, dp and long units, its density, font scale and
 * layout direction, and a layout call that returns a LayoutResult.
 */
package unnamed;

import java.util.Map;

/**
 * Density, unit conversions and layout.
 */
public interface DensityScope {
    float unitToPx(long unit);

    long toUnit(float px);

    float pxToDp(float px);

    float getDensity();

    long convertSize(long size);

    float dpToPx(float dp);

    LayoutResult layout(int width, int height, Map alignmentLines, Callback placement);

    float unitToDp(long unit);

    int roundToPx(float dp);

    float getFontScale();

    Direction getLayoutDirection();

    boolean isLookingAhead();
}
