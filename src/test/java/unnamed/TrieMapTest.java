/*
 * Drives a trie-backed map builder through the same random puts and removes as a java.util.HashMap
 * and checks that both agree, then covers keys with equal hash codes, null keys and values,
 * two-argument remove, and merging two tries. The ODD keys and the multiples of 33 from key() feed
 * every test. A snapshot from build() is checked to keep its contents after the builder changes.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;

public class TrieMapTest {
    // "Aa", "BB", "AaAa", "BBBB", "AaBB" and "BBAa" share hashes; 31 and MIN_VALUE use bit 31.
    static final Object[] ODD = {null, "Aa", "BB", "AaAa", "BBBB", "AaBB", "BBAa", 1 << 30, Integer.MIN_VALUE};

    static Object key(Random r) {
        // One draw in eight picks an ODD key. Otherwise a multiple of 33 from 0 to 9867 is used,
        // so keys repeat often and puts and removes hit existing entries.
        return r.nextInt(8) == 0 ? ODD[r.nextInt(ODD.length)] : r.nextInt(300) * 33;
    }

    @Test
    public void actsAsHashMap() {
        // The fixed seed makes every run replay the same operations.
        Random r = new Random(7);
        Map<Object, Object> h = new HashMap<>();
        TrieMapBuilder t = new TrieMapBuilder();
        TrieMapBuilder other = new TrieMapBuilder();
        for (int i = 0; i < 5000; i++) {
            Object k = key(r);
            Object v = r.nextInt(4) == 0 ? null : r.nextInt(9);
            if (r.nextInt(3) == 0) {
                assertEquals(h.remove(k), t.remove(k));
            } else {
                assertEquals(h.put(k, v), t.put(k, v));
            }
            assertEquals(h.size(), t.size());
            // Values can be null, so a null from put or remove does not prove the key was absent;
            // containsKey checks that separately.
            assertEquals(h.containsKey(k), t.containsKey(k));
            other.put(key(r), i);
        }
        h.putAll(other);
        t.putAll(other);
        assertEquals(h, t);
        assertEquals(h.entrySet(), t.entrySet());
        assertEquals(h.keySet(), t.keySet());
        assertEquals(h.size(), t.values().size());
        assertTrue(t.values().containsAll(h.values()));
        // Removing through the key-set view must also change the map.
        t.keySet().removeIf(k -> k instanceof String);
        h.keySet().removeIf(k -> k instanceof String);
        assertEquals(h, t);
        t.clear();
        assertTrue(t.isEmpty() && t.entrySet().isEmpty());
    }

    @Test
    public void hashCollisions() {
        TrieMapBuilder t = new TrieMapBuilder();
        for (Object k : ODD) {
            t.put(k, "v" + k);
        }
        // The snapshot is taken before the removals and is checked afterwards for its full size
        // and its old values.
        TrieSnapshot before = t.build();
        assertEquals("vAaBB", t.put("AaBB", 1));
        assertEquals("vBB", t.remove("BB"));
        assertNull(t.remove("BB"));
        assertEquals("vAaAa", t.get("AaAa"));
        assertFalse(t.containsKey("BB"));
        for (Object k : ODD) {
            t.remove(k);
        }
        assertEquals(0, t.size());
        // Emptying the builder must leave the shared EMPTY node as root.
        assertSame(TrieNode.EMPTY, t.root);
        assertEquals(ODD.length, before.size());
        assertEquals("vBB", before.get("BB"));
        assertEquals("vnull", before.get(null));
    }

    @Test
    public void removeKeyAndValue() {
        TrieMapBuilder t = new TrieMapBuilder();
        t.put("Aa", 1);
        t.put("BB", 2);
        t.put(null, null);
        assertFalse(t.remove("Aa", 2));
        // An absent key must not match a null value.
        assertFalse(t.remove("x", null));
        assertEquals(1, t.get("Aa"));
        assertTrue(t.remove("Aa", 1));
        assertTrue(t.remove(null, null));
        assertEquals(Collections.singletonMap("BB", 2), t);
    }

    @Test
    public void mergeCountsOverlap() {
        TrieMapBuilder a = new TrieMapBuilder();
        TrieMapBuilder b = new TrieMapBuilder();
        for (Object k : new Object[] {1, 2, 33, "Aa"}) {
            a.put(k, "a");
        }
        for (Object k : new Object[] {2, 33, 65, "Aa", "BB"}) {
            b.put(k, "b");
        }
        MutableCounter overlap = new MutableCounter();
        // Keys 2, 33 and "Aa" are in both maps, so the counter reaches 3.
        a.root.merge(b.root, 0, overlap, a);
        assertEquals(3, overlap.count);
        int mods = a.modCount;
        a.putAll(b.build());
        // The union is 1, 2, 33, 65, "Aa" and "BB", which is 6 keys; values from b win on overlap.
        assertEquals(6, a.size());
        assertEquals("b", a.get("Aa"));
        assertEquals("a", a.get(1));
        assertEquals("b", a.get(2));
        a.putAll(b);
        // The two putAll calls together raise modCount by exactly one.
        assertEquals(mods + 1, a.modCount);
    }
}
