/*
 * A two-float vector; newVector returns a fresh one of two zeros.
 */
package unnamed;

public final class FloatVector2 extends FloatVector {
    public FloatVector2(float v1, float v2) {
        super(v1, v2);
    }

    @Override
    public FloatVector newVector() {
        return new FloatVector2(0.0f, 0.0f);
    }
}
