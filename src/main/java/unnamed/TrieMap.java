package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Abstract map keeping its entries in a hash trie under root. Trie nodes report a replaced or
 * removed value through oldValue, and size changes through setSize.
 */
public abstract class TrieMap extends AbstractMap implements Map, MutableTrie {

    public TrieOwner emptyRoot;

    public TrieNode root;

    public Object oldValue;

    public int modCount;

    public int size;

    /**
     * Sets the size of this collection and increments the modification count.
     *
     * @param size
     *     This collection's new size.
     */
    public final void setSize(int size) {
        this.size = size;
        ++modCount;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void clear() {
        this.root = TrieNode.EMPTY;
        this.setSize(0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean containsKey(Object key) {
        // A null key hashes to 0. get, put and both remove methods use the same rule, so a null
        // key is found again.
        return this.root.contains(key == null ? 0 : key.hashCode(), 0, key);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Set entrySet() {
        return new TrieSetView(this, (byte) 0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object get(Object key) {
        return this.root.get(key == null ? 0 : key.hashCode(), 0, key);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Set keySet() {
        return new TrieSetView(this, (byte) 1);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object put(Object key, Object value) {
        // Must be cleared first, because insert writes only a replaced value here. A new key
        // leaves it null.
        this.oldValue = null;
        this.root = this.root.insert(key == null ? 0 : key.hashCode(), key, value, 0, this);
        return this.oldValue;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void putAll(Map map) {
        // Snapshots and other trie maps are merged node by node. Any other map falls back to one
        // put per entry.
        TrieSnapshot other = map instanceof TrieSnapshot
            ? (TrieSnapshot) map
            : map instanceof TrieMap ? ((TrieMapBuilder) map).build() : null;
        if (other != null) {
            MutableCounter overlapCount = new MutableCounter();
            overlapCount.count = 0;
            final int oldCount = this.size;
            this.root = this.root.merge(other.root, 0, overlapCount, this);
            // Keys present in both tries are counted once. For example, size 5, other 3 and
            // overlap 1 gives 7.
            int newCount = oldCount + other.size - overlapCount.count;
            // A merge that adds no new keys leaves modCount unchanged.
            if (oldCount != newCount) {
                this.setSize(newCount);
            }
        } else {
            super.putAll(map);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean remove(Object key, Object value) {
        final int oldCount = this.size;
        TrieNode newRoot = this.root.removeEntry(key == null ? 0 : key.hashCode(), key, value, 0, this);
        // Nodes return null once the trie is empty, so root is reset to EMPTY and is never null.
        this.root = newRoot == null ? TrieNode.EMPTY : newRoot;
        // Success is read from a size change, so the node must call setSize when it removes the
        // entry.
        return oldCount != this.size;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int size() {
        return this.size;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Collection values() {
        return new TrieValuesView(this, (byte) 1);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object remove(Object key) {
        this.oldValue = null;
        TrieNode newRoot = this.root.removeKey(key == null ? 0 : key.hashCode(), key, 0, this);
        this.root = newRoot == null ? TrieNode.EMPTY : newRoot;
        return this.oldValue;
    }

}
