package unnamed;

/**
 * An animation from a start vector to a target vector, read at a play time in the caller's steps.
 */
public interface VectorAnimation {
    // The play time at which the animation reaches its target.
    long durationOf(FloatVector start, FloatVector target, FloatVector velocity);

    FloatVector valueAt(long playTime, FloatVector start, FloatVector target, FloatVector velocity);

    FloatVector velocityAt(long playTime, FloatVector start, FloatVector target, FloatVector velocity);
}
