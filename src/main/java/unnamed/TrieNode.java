package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Persistent node of the hash trie. Every change returns a new node and leaves this one as it
 * was, so a snapshot built from a root never changes. Each level takes 5 bits of the hash; past
 * the last chunk a node is a plain list of keys with equal hashes.
 */
public final class TrieNode {
    public static final TrieNode EMPTY = new TrieNode(0, new Object[0]);

    // Shift of the last 5-bit chunk; a node below it is a collision list.
    private static final int MAX_SHIFT = 30;

    // One bit per hash chunk held here (unused in a collision list).
    final int bitmap;

    // One slot per set bit, in bit order: a Map.Entry or a child TrieNode.
    final Object[] slots;

    TrieNode(int bitmap, Object[] slots) {
        this.bitmap = bitmap;
        this.slots = slots;
    }

    private static int hashOf(Object key) {
        return key == null ? 0 : key.hashCode();
    }

    private static int bit(int hash, int shift) {
        return 1 << ((hash >>> shift) & 31);
    }

    private int index(int bit) {
        return Integer.bitCount(this.bitmap & (bit - 1));
    }

    // The slot index of the key's entry in a collision list, or -1.
    private int collisionIndex(Object key) {
        for (int i = 0; i < this.slots.length; i++) {
            if (Objects.equals(((Map.Entry) this.slots[i]).getKey(), key)) {
                return i;
            }
        }
        return -1;
    }

    private Map.Entry find(int hash, int shift, Object key) {
        if (shift > MAX_SHIFT) {
            int i = collisionIndex(key);
            return i < 0 ? null : (Map.Entry) this.slots[i];
        }
        int bit = bit(hash, shift);
        if ((this.bitmap & bit) == 0) {
            return null;
        }
        Object slot = this.slots[index(bit)];
        if (slot instanceof TrieNode) {
            return ((TrieNode) slot).find(hash, shift + 5, key);
        }
        return Objects.equals(((Map.Entry) slot).getKey(), key) ? (Map.Entry) slot : null;
    }

    public boolean contains(int hash, int shift, Object key) {
        return find(hash, shift, key) != null;
    }

    public Object get(int hash, int shift, Object key) {
        Map.Entry entry = find(hash, shift, key);
        return entry == null ? null : entry.getValue();
    }

    /** Returns the trie with key set to value; a replaced value goes to map.oldValue. */
    public TrieNode insert(int hash, Object key, Object value, int shift, TrieMap map) {
        Map.Entry entry = new AbstractMap.SimpleImmutableEntry(key, value);
        if (shift > MAX_SHIFT) {
            int i = collisionIndex(key);
            if (i >= 0) {
                map.oldValue = ((Map.Entry) this.slots[i]).getValue();
                return replace(i, entry);
            }
            map.setSize(map.size + 1);
            Object[] slots = Arrays.copyOf(this.slots, this.slots.length + 1);
            slots[this.slots.length] = entry;
            return new TrieNode(0, slots);
        }
        int bit = bit(hash, shift);
        int i = index(bit);
        if ((this.bitmap & bit) == 0) {
            map.setSize(map.size + 1);
            Object[] slots = new Object[this.slots.length + 1];
            System.arraycopy(this.slots, 0, slots, 0, i);
            slots[i] = entry;
            System.arraycopy(this.slots, i, slots, i + 1, this.slots.length - i);
            return new TrieNode(this.bitmap | bit, slots);
        }
        Object slot = this.slots[i];
        if (slot instanceof TrieNode) {
            return replace(i, ((TrieNode) slot).insert(hash, key, value, shift + 5, map));
        }
        Map.Entry old = (Map.Entry) slot;
        if (Objects.equals(old.getKey(), key)) {
            map.oldValue = old.getValue();
            return replace(i, entry);
        }
        // Two keys share this chunk: both move one level down.
        map.setSize(map.size + 1);
        return replace(i, pair(old, entry, shift + 5));
    }

    /** Removes key whatever its value. The removed value goes to map.oldValue. */
    public TrieNode removeKey(int hash, Object key, int shift, TrieMap map) {
        return remove(hash, key, null, false, shift, map);
    }

    /** Removes key only while it maps to value. */
    public TrieNode removeEntry(int hash, Object key, Object value, int shift, TrieMap map) {
        return remove(hash, key, value, true, shift, map);
    }

    // Returns null once the node holds nothing, so the parent drops its slot.
    private TrieNode remove(int hash, Object key, Object value, boolean matchValue, int shift, TrieMap map) {
        int bit = 0;
        int i;
        if (shift > MAX_SHIFT) {
            i = collisionIndex(key);
            if (i < 0) {
                return this;
            }
        } else {
            bit = bit(hash, shift);
            if ((this.bitmap & bit) == 0) {
                return this;
            }
            i = index(bit);
            Object slot = this.slots[i];
            if (slot instanceof TrieNode) {
                TrieNode child = (TrieNode) slot;
                TrieNode newChild = child.remove(hash, key, value, matchValue, shift + 5, map);
                if (newChild == child) {
                    return this;
                }
                if (newChild == null) {
                    return without(i, bit);
                }
                // A child left with one entry is pulled up into this node.
                boolean single = newChild.slots.length == 1 && !(newChild.slots[0] instanceof TrieNode);
                return replace(i, single ? newChild.slots[0] : newChild);
            }
        }
        Map.Entry entry = (Map.Entry) this.slots[i];
        if (!Objects.equals(entry.getKey(), key) || matchValue && !Objects.equals(entry.getValue(), value)) {
            return this;
        }
        map.oldValue = entry.getValue();
        map.setSize(map.size - 1);
        return without(i, bit);
    }

    /**
     * Returns the union of both tries; other's value wins for a key held by both, and each such
     * key adds one to overlap. The caller sets the size.
     */
    public TrieNode merge(TrieNode other, int shift, MutableCounter overlap, TrieMap map) {
        if (shift > MAX_SHIFT) {
            List slots = new ArrayList(Arrays.asList(this.slots));
            for (Object slot : other.slots) {
                int i = collisionIndex(((Map.Entry) slot).getKey());
                if (i >= 0) {
                    overlap.count++;
                    slots.set(i, slot);
                } else {
                    slots.add(slot);
                }
            }
            return new TrieNode(0, slots.toArray());
        }
        int bitmap = this.bitmap | other.bitmap;
        Object[] slots = new Object[Integer.bitCount(bitmap)];
        int j = 0;
        for (int chunk = 0; chunk < 32; chunk++) {
            int bit = 1 << chunk;
            if ((bitmap & bit) == 0) {
                continue;
            }
            Object mine = (this.bitmap & bit) == 0 ? null : this.slots[index(bit)];
            Object theirs = (other.bitmap & bit) == 0 ? null : other.slots[other.index(bit)];
            if (mine == null || theirs == null) {
                slots[j++] = mine == null ? theirs : mine;
            } else if (mine instanceof TrieNode || theirs instanceof TrieNode) {
                slots[j++] = asNode(mine, shift + 5).merge(asNode(theirs, shift + 5), shift + 5, overlap, map);
            } else if (Objects.equals(((Map.Entry) mine).getKey(), ((Map.Entry) theirs).getKey())) {
                overlap.count++;
                slots[j++] = theirs;
            } else {
                slots[j++] = pair((Map.Entry) mine, (Map.Entry) theirs, shift + 5);
            }
        }
        return new TrieNode(bitmap, slots);
    }

    /** Adds every entry below this node to out (the walk behind the map's views). */
    public void collect(List out) {
        for (Object slot : this.slots) {
            if (slot instanceof TrieNode) {
                ((TrieNode) slot).collect(out);
            } else {
                out.add(slot);
            }
        }
    }

    private TrieNode replace(int i, Object slot) {
        Object[] slots = this.slots.clone();
        slots[i] = slot;
        return new TrieNode(this.bitmap, slots);
    }

    private TrieNode without(int i, int bit) {
        if (this.slots.length == 1) {
            return null;
        }
        Object[] slots = new Object[this.slots.length - 1];
        System.arraycopy(this.slots, 0, slots, 0, i);
        System.arraycopy(this.slots, i + 1, slots, i, slots.length - i);
        return new TrieNode(this.bitmap & ~bit, slots);
    }

    // A slot as a node at shift: an entry becomes a node holding only it.
    private static TrieNode asNode(Object slot, int shift) {
        if (slot instanceof TrieNode) {
            return (TrieNode) slot;
        }
        return new TrieNode(shift > MAX_SHIFT ? 0 : bit(hashOf(((Map.Entry) slot).getKey()), shift), new Object[] {slot});
    }

    // A node at shift holding two entries with different keys whose hashes agree above shift.
    private static TrieNode pair(Map.Entry a, Map.Entry b, int shift) {
        if (shift > MAX_SHIFT) {
            return new TrieNode(0, new Object[] {a, b});
        }
        int bitA = bit(hashOf(a.getKey()), shift);
        int bitB = bit(hashOf(b.getKey()), shift);
        if (bitA == bitB) {
            return new TrieNode(bitA, new Object[] {pair(a, b, shift + 5)});
        }
        // Slots follow bit order; compare unsigned because bit 31 is negative.
        boolean aFirst = Integer.compareUnsigned(bitA, bitB) < 0;
        return new TrieNode(bitA | bitB, aFirst ? new Object[] {a, b} : new Object[] {b, a});
    }
}
