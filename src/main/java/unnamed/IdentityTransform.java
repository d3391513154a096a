package unnamed;

/**
 * mapLong returns its input unchanged, whatever the scales. The constructor only forwards its
 * arguments.
 */
public final class IdentityTransform extends AbstractTransform {

    /**
     * Initialises a new {@link IdentityTransform} object.
     *
     * @param source
     *     The first {@link Scale} passed on to the superclass.
     * @param target
     *     The second {@link Scale} passed on to the superclass.
     * @param precision
     *     A <code>int</code> value passed on to the superclass.
     */
    public IdentityTransform(Scale source, Scale target, int precision) {
        super(source, target, precision);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final long mapLong(long value) {
        return value;
    }

}
