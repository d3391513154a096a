package unnamed;

/**
 * The highlight colour (a ColorHolder), none by default.
 */
public final class HighlightColorKey {
    public static final ProvidableCompositionLocal LOCAL = new ProvidableCompositionLocal(null);
}
