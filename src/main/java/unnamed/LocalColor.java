package unnamed;

/**
 * The highlight colour (a ColorHolder), none by default.
 */
public final class LocalColor {
    public static final ProvidableCompositionLocal LOCAL = new ProvidableCompositionLocal(null);
}
