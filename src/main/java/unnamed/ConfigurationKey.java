package unnamed;

/**
 * The current configuration (default: font scale 1).
 */
public final class ConfigurationKey {
    public static final ProvidableCompositionLocal LOCAL = new ProvidableCompositionLocal(new Configuration(1f));
}
