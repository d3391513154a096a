package unnamed;

/**
 * A block with no arguments, run for its result.
 */
public interface ActionTask {
    Object invoke();
}
