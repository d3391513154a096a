package unnamed;

/**
 * The init of a remembered value.
 */
public final class RestoreFactory implements ActionTask {
    private final Configuration configuration;
    public final byte mode;

    public RestoreFactory(Configuration configuration, AppState state, byte mode) {
        this.configuration = configuration;
        this.mode = mode;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 11:
                // The theme, made from the configuration.
                return new Theme(configuration);
            default:
                return null;
        }
    }
}
