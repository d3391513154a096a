package unnamed;

/**
 * The colours of the colour scheme's content (default: the theme's).
 */
public final class ColorSchemeKey {
    public static final ProvidableCompositionLocal LOCAL = new ProvidableCompositionLocal(Theme.colors());
}
