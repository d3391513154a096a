package unnamed;

/**
 * The alpha of content (default: ContentAlpha.a).
 */
public final class LocalContent {
    public static final ProvidableCompositionLocal a = new ProvidableCompositionLocal(ContentAlpha.a);
}
