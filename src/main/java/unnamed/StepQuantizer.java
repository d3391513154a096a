/*
 * Per-frame callback that advances an animation from the current value toward AnimatorState.TARGET
 * and emits the change to a downstream callback, rewriting the shared state's value, velocity and
 * last frame time on every call.
 */
package unnamed;

public final class StepQuantizer implements Callback {
    public final AnimatorState state;
    public final float step;
    public final Callback downstream;

    public StepQuantizer(AnimatorState state, float step, Callback downstream) {
        this.state = state;
        this.step = step;
        this.downstream = downstream;
    }

    @Override
    public final Object accept(Object value) {
        long frameTime = ((Long) value).longValue();
        // Long.MIN_VALUE marks no previous frame; the first frame is seeded so its elapsed time is
        // zero.
        if (this.state.lastFrameTime == Long.MIN_VALUE) {
            this.state.lastFrameTime = frameTime;
        }
        float startValue = this.state.value;
        FloatVector1 start = new FloatVector1(startValue);
        FloatVector1 target = AnimatorState.TARGET;
        long playTime;
        if (this.step == 0.0f) {
            // A zero step skips quantizing and uses the animation's full duration as the play
            // time.
            playTime = this.state.animation.durationOf(new FloatVector1(startValue), target, this.state.velocity);
        } else {
            // Elapsed time measured in steps
            double steps = (frameTime - this.state.lastFrameTime) / this.step;
            if (Double.isNaN(steps)) {
                Errors.fail("Cannot round NaN value.");
                return null;
            }
            playTime = Math.round(steps);
        }
        float newValue = ((FloatVector1) this.state.animation.valueAt(playTime, start, target, this.state.velocity)).value;
        // Computed after valueAt so both use the velocity from before this frame.
        this.state.velocity = (FloatVector1) this.state.animation.velocityAt(playTime, start, target, this.state.velocity);
        this.state.lastFrameTime = frameTime;
        float previousValue = this.state.value;
        this.state.value = newValue;
        // Sends previous minus new, so a falling value yields a positive delta.
        this.downstream.accept(Float.valueOf(previousValue - newValue));
        return Unit.INSTANCE;
    }
}
