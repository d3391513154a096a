package unnamed;

public final class ChannelWriter implements ActionTask {
    public final byte mode;

    public ChannelWriter(byte mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            // case 22 (issue 11).
            // case 27 (issue 7).
            default:
                return Unit.INSTANCE;
        }
    }
}
