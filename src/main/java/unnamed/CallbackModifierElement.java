package unnamed;

/**
 * A modifier element that holds a callback.
 */
public final class CallbackModifierElement extends ModifierChain {
    public final ModifierCallback callback;

    public CallbackModifierElement(ModifierCallback callback) {
        this.callback = callback;
    }
}
