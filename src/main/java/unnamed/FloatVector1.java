/*
 * A one-float vector that keeps its float in the value field; get and set ignore the index.
 */
package unnamed;

public final class FloatVector1 extends FloatVector {
    public float value;

    /**
     * The implicit super call leaves values an empty array.
     */
    public FloatVector1(float value) {
        this.value = value;
    }

    @Override
    public float get(int index) {
        return value;
    }

    @Override
    public void set(float value, int index) {
        this.value = value;
    }

    @Override
    public int getSize() {
        return 1;
    }

    @Override
    public FloatVector newVector() {
        return new FloatVector1(0.0f);
    }
}
