package unnamed;

import android.view.animation.Interpolator;

/** An insets animation kept in fields: type mask, fraction, interpolator, duration and alpha. */
public class InsetsAnimationBase {
    public final int typeMask;

    public final Interpolator interpolator;

    public final long durationMillis;

    public float fraction;

    public float alpha = 1f;

    public InsetsAnimationBase(int typeMask, Interpolator interpolator, long durationMillis) {
        this.typeMask = typeMask;
        this.interpolator = interpolator;
        this.durationMillis = durationMillis;
    }

    public float getAlpha() {
        return this.alpha;
    }

    public long getDurationMillis() {
        return this.durationMillis;
    }

    /** The fraction through the interpolator; without one it is the fraction itself. */
    public float getInterpolatedFraction() {
        return this.interpolator == null ? this.fraction : this.interpolator.getInterpolation(this.fraction);
    }

    public int getTypeMask() {
        return this.typeMask;
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
    }
}
