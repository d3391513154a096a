package unnamed;

/**
 * A scale values are expressed in.
 */
public interface Scale {
}
