package unnamed;

/**
 * A shared function picked by mode. Mode 5 is the font selector that createMetrics bundles;
 * nothing calls one yet.
 */
public final class SelectorFunction {
    public final byte mode;

    public SelectorFunction(byte mode) {
        this.mode = mode;
    }
}
