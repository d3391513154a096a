package unnamed;

/**
 * Fills a fraction of the space in the given direction.
 */
public final class FillScale extends ModifierChain {
    public final FillDirection direction;
    public final float fraction;

    public FillScale(FillDirection direction, float fraction) {
        this.direction = direction;
        this.fraction = fraction;
    }
}
