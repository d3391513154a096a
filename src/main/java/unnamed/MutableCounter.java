package unnamed;

/** A count that a trie merge adds to: the keys found on both sides. */
public final class MutableCounter {
    public int count;
}
