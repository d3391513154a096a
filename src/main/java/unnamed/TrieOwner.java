package unnamed;

/**
 * Marks the map that owns nodes it may change in place (TrieMap.emptyRoot). TrieNode copies on
 * every write, so no node is owned yet and nothing reads it.
 */
public final class TrieOwner {
}
