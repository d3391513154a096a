package unnamed;

/**
 * A modifier element with nothing to set.
 */
public final class DefaultModifierElement extends ModifierChain {
}
