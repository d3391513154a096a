package unnamed;

/**
 * Maps values from a source scale to a target scale.
 */
public abstract class AbstractTransform {
    public final Scale source;
    public final Scale target;
    public final int precision;

    protected AbstractTransform(Scale source, Scale target, int precision) {
        this.source = source;
        this.target = target;
        this.precision = precision;
    }

    public abstract long mapLong(long value);
}
