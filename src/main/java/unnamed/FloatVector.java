package unnamed;

/**
 * A vector of a fixed number of floats.
 */
public abstract class FloatVector {
    public abstract float get(int index);

    public abstract void set(float value, int index);

    public abstract int getSize();

    // A new vector of the same size, all zeros.
    public abstract FloatVector newVector();
}
