/*
 * A three-float vector; newVector returns a fresh one of three zeros.
 */
package unnamed;

public final class FloatVector3 extends FloatVector {
    public FloatVector3(float v1, float v2, float v3) {
        super(v1, v2, v3);
    }

    @Override
    public FloatVector newVector() {
        return new FloatVector3(0.0f, 0.0f, 0.0f);
    }
}
