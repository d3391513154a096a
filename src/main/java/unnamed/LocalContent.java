package unnamed;

/**
 * The alpha of content (default: ContentAlpha.FULL).
 */
public final class LocalContent {
    public static final ProvidableCompositionLocal LOCAL = new ProvidableCompositionLocal(ContentAlpha.FULL);
}
