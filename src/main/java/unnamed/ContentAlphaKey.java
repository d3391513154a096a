package unnamed;

/**
 * The alpha of content (default: ContentAlpha.FULL).
 */
public final class ContentAlphaKey {
    public static final ProvidableCompositionLocal LOCAL = new ProvidableCompositionLocal(ContentAlpha.FULL);
}
