package unnamed;

/**
 * How a launched block starts: on its dispatcher, when start() is called, or in place at once.
 */
public enum StartMode {
    DEFAULT,
    LAZY,
    UNDISPATCHED
}
