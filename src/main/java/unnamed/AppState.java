package unnamed;

/**
 * The app's remembered state: the configuration it was last composed with.
 */
public final class AppState {
    // Its saver: nothing is saved, the state is made again (StateInit mode 27).
    public static final Saver SAVER = new Saver(null, null, (byte) 21);

    public Configuration configuration;
}
