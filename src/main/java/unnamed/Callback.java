package unnamed;

/**
 * A block that takes one value.
 */
public interface Callback {
    Object accept(Object value);
}
