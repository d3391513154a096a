package unnamed;

/**
 * A value looked up through the composer: the innermost one provided, else the default.
 */
public final class ProvidableCompositionLocal {
    final Object defaultValue;

    public ProvidableCompositionLocal(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public ProvidedValue provides(Object value) {
        return new ProvidedValue(this, value);
    }
}
