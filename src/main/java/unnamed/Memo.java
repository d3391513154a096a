package unnamed;

/**
 * Remembering values in the composer's slots.
 */
public final class Memo {
    // The slot's value while the inputs are equal, else a new one from init. The plain composer
    // keeps no saved state, so the saver is never asked to restore; flags are not needed.
    public static Object rememberSaveable(Object[] inputs, Saver saver, ActionTask init, Composer composer, int flags) {
        boolean changed = false;
        for (Object input : inputs) {
            changed |= composer.changed(input);
        }
        Object value = composer.rememberedValue();
        if (changed || value == Markers.EMPTY) {
            value = init.invoke();
            composer.updateRememberedValue(value);
        }
        return value;
    }
}
