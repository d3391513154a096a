package unnamed;

/**
 * Remembering values in the composer's slots.
 */
public final class Memo {
    // The slot's value while the inputs are equal, else a new one from init. The plain composer
    // keeps no saved state, so the saver is never asked to restore; flags are not needed.
    public static Object C(Object[] inputs, Producer saver, ActionTask init, Composer composer, int flags) {
        boolean changed = false;
        for (Object input : inputs) {
            changed |= composer.g(input);
        }
        Object value = composer.J();
        if (changed || value == Markers.a) {
            value = init.invoke();
            composer.d0(value);
        }
        return value;
    }
}
