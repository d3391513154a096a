package unnamed;

/**
 * Hears how far a file send has got, in percent (0 to 100).
 */
public interface ProgressListener {
    void report(int percent);
}
