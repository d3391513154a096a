package unnamed;

/**
 * The save step of a saver.
 */
public final class SaveStep implements Callback {
    public final byte mode;

    public SaveStep(byte mode) {
        this.mode = mode;
    }

    @Override
    public Object accept(Object value) {
        switch (mode) {
            case 16:
                // The theme: nothing is kept, it is made again from the configuration.
                return null;
            default:
                return null;
        }
    }
}
