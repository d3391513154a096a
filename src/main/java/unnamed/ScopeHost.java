package unnamed;

import java.util.function.Supplier;

/**
 * Hosts a scope; its provider gives the scope's state.
 */
public class ScopeHost {
    public final Supplier<Object> provider;

    public ScopeHost(Supplier<Object> provider) {
        this.provider = provider;
    }
}
