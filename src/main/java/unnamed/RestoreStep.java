package unnamed;

/**
 * The restore step of a saver.
 */
public final class RestoreStep implements Callback {
    private final Configuration configuration;
    public final byte mode;

    public RestoreStep(Configuration configuration, AppState state, byte mode) {
        this.configuration = configuration;
        this.mode = mode;
    }

    @Override
    public Object accept(Object saved) {
        switch (mode) {
            case 9:
                // The theme, made from the configuration.
                return new Theme(configuration);
            default:
                return null;
        }
    }
}
