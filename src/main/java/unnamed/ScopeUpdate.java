package unnamed;

/**
 * The block registered by a restart group, run with the composer to compose the group again.
 */
public final class ScopeUpdate {
    public Content block;
}
