package unnamed;

/** A map kept in a hash trie whose contents can change (TrieMap). */
public interface MutableTrie {
}
