package unnamed;

/**
 * A value given to a local for the content inside a provider.
 */
public final class ProvidedValue {
    public final ProvidableCompositionLocal local;
    public final Object value;

    public ProvidedValue(ProvidableCompositionLocal local, Object value) {
        this.local = local;
        this.value = value;
    }
}
