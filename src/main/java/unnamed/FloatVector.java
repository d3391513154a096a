package unnamed;

/**
 * A vector of a fixed number of floats, kept in values.
 */
public abstract class FloatVector {
    public final float[] values;

    protected FloatVector(float... values) {
        this.values = values;
    }

    public float get(int index) {
        return values[index];
    }

    public void set(float value, int index) {
        values[index] = value;
    }

    public int getSize() {
        return values.length;
    }

    // A new vector of the same size, all zeros.
    public abstract FloatVector newVector();
}
