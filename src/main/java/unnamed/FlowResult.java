package unnamed;

/**
 * The measured and arranged flow line.
 */
public interface FlowResult {
}
