package unnamed;

/**
 * Tracks remembered values that operations add or drop.
 */
public interface RememberTracker {
}
