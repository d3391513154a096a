package unnamed;

/**
 * The arguments an operation is run with.
 */
public interface OperationArgs {
}
