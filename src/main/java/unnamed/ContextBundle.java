package unnamed;

/** Font metrics settings of a context: the selector and the weight adjustment mode. */
public final class ContextBundle {
    public final SelectorFunction selector;

    public final ModeValue mode;

    public ContextBundle(SelectorFunction selector, ModeValue mode) {
        this.selector = selector;
        this.mode = mode;
    }
}
