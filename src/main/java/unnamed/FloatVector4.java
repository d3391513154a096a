/*
 * A four-float vector kept in values; newVector returns a fresh one of four zeros.
 */
package unnamed;

public final class FloatVector4 extends FloatVector {
    public FloatVector4(float v1, float v2, float v3, float v4) {
        super(v1, v2, v3, v4);
    }

    @Override
    public FloatVector newVector() {
        return new FloatVector4(0.0f, 0.0f, 0.0f, 0.0f);
    }
}
