package unnamed;

/**
 * A delegate's own registry.
 */
public final class Registry {
}
