package unnamed;

/**
 * The state a scope host provides.
 */
public interface ScopeState {
}
