package unnamed;

/**
 * The running state of a one-value animation that StepQuantizer advances frame by frame.
 */
public final class AnimatorState {
    // The value runs down to 0, so the decreases passed downstream add up to the start value.
    public static final FloatVector1 TARGET = new FloatVector1(0.0f);
    public float value;
    public FloatVector1 velocity = new FloatVector1(0.0f);
    // Long.MIN_VALUE until the first frame.
    public long lastFrameTime = Long.MIN_VALUE;
    public final VectorAnimation animation;

    public AnimatorState(float value, VectorAnimation animation) {
        this.value = value;
        this.animation = animation;
    }
}
