package unnamed;

/**
 * A composable block: run with the composer and its flags.
 */
public interface Content {
    void invoke(Composer composer, int flags);
}
