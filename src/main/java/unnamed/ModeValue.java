package unnamed;

/** An int mode, such as the font weight adjustment of createMetrics. */
public final class ModeValue {
    public final int value;

    public ModeValue(int value) {
        this.value = value;
    }
}
