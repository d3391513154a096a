package unnamed;

public final class StateInit implements ActionTask {
    public final byte mode;

    public StateInit(byte mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            // Mode 22 (AppUtils.byteTwentyTwo) is never run, so it takes the default.
            // case 27: the init that makes the app state.
            case 27:
                return new AppState();
            default:
                return Unit.INSTANCE;
        }
    }
}
