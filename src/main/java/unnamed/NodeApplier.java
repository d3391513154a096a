package unnamed;

/**
 * Applies node changes for the operations that make them.
 */
public interface NodeApplier {
}
