package unnamed;

/**
 * The typography of the colour scheme's content (default: the theme's at font scale 1).
 */
public final class TypographyKey {
    public static final ProvidableCompositionLocal LOCAL = new ProvidableCompositionLocal(Theme.typography(1f));
}
