package unnamed;

/**
 * A child that can be measured.
 */
public interface Measurable {
    // Its parent data; measureAndArrange reads it without using it.
    Object getParentData();

    Placeable measure(long constraints);
}
