package unnamed;

/**
 * A modifier: one element, or an outer chain followed by an inner one.
 */
public class ModifierChain {
    public final ModifierChain outer;
    public final ModifierChain inner;

    // An element: no outer or inner part.
    protected ModifierChain() {
        this(null, null);
    }

    private ModifierChain(ModifierChain outer, ModifierChain inner) {
        this.outer = outer;
        this.inner = inner;
    }

    public final ModifierChain then(ModifierChain other) {
        return new ModifierChain(this, other);
    }
}
