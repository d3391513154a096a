package unnamed;

/**
 * The mutable trie map. Its nodes are copied on write, so build() can hand out the current root
 * and later changes leave that snapshot as it was.
 */
public final class TrieMapBuilder extends TrieMap {

    public TrieMapBuilder() {
        this.root = TrieNode.EMPTY;
    }

    public TrieSnapshot build() {
        return new TrieSnapshot(this.root, this.size);
    }
}
