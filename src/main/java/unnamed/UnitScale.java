/*
 * Holds a horizontal and a vertical scale factor, both fixed once constructed.
 */
package unnamed;

public final class UnitScale {
    public final float scaleX;
    public final float scaleY;

    public UnitScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
