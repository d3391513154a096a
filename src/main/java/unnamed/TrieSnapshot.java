/*
 * Answers map reads from a trie root and entry count fixed at construction. Lookups hash the key,
 * with null hashing to 0, and descend from the root. The entry set builds a fresh list from the
 * root on each iterator() call.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/** Immutable map over a trie root taken from TrieMapBuilder.build(). */
public final class TrieSnapshot extends AbstractMap {

    public final TrieNode root;

    public final int size;

    public TrieSnapshot(TrieNode root, int size) {
        this.root = root;
        this.size = size;
    }

    @Override
    public boolean containsKey(Object key) {
        return this.root.contains(key == null ? 0 : key.hashCode(), 0, key);
    }

    @Override
    public Object get(Object key) {
        return this.root.get(key == null ? 0 : key.hashCode(), 0, key);
    }

    @Override
    public Set entrySet() {
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                List entries = new ArrayList();
                root.collect(entries);
                return entries.iterator();
            }

            @Override
            public int size() {
                // Reports the count given at construction, not a count of the root's entries.
                return size;
            }
        };
    }
}
