package unnamed;

public final class ChannelWriter implements ActionTask {
    public final byte mode;

    public ChannelWriter(byte mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            // case 22 (issue 11): nothing runs AppUtils.byteTwentyTwo, so it takes the default.
            // case 27 (issue 7): the init that makes the app state.
            case 27:
                return new AppState();
            default:
                return Unit.INSTANCE;
        }
    }
}
