/*
 * Presents a TrieMap as a Set whose iterator yields entries or keys, chosen by mode, and whose
 * size is the map's size field. walk, which the values view also uses, collects the root's entries
 * into a list when the iterator is made. Iteration therefore follows the map as it was at that
 * moment, while remove() writes through to the map.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Live entry (mode 0) or key (mode 1) set of a TrieMap. */
public final class TrieSetView extends AbstractSet {

    public final TrieMap map;

    public final byte mode;

    public TrieSetView(TrieMap map, byte mode) {
        this.map = map;
        this.mode = mode;
    }

    @Override
    public Iterator iterator() {
        return walk(this.map, this.mode);
    }

    @Override
    public int size() {
        return this.map.size;
    }

    /**
     * Walks the entries of the map's current root: part 0 gives entries, 1 keys, 2 values.
     * remove() takes the last key out of the map.
     */
    static Iterator walk(final TrieMap map, final int part) {
        // Entries are gathered up front, so changes to the map after this point, including
        // removals made through this iterator, do not change what the iterator still returns.
        final List entries = new ArrayList();
        map.root.collect(entries);
        final Iterator it = entries.iterator();
        return new Iterator() {
            Map.Entry last;

            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public Object next() {
                this.last = (Map.Entry) it.next();
                switch (part) {
                    case 0:
                        return this.last;
                    case 1:
                        return this.last.getKey();
                    default:
                        return this.last.getValue();
                }
            }

            @Override
            public void remove() {
                // Rejects remove() before next() and a second remove() for the same element,
                // because last is cleared after each removal.
                if (this.last == null) {
                    throw new IllegalStateException();
                }
                map.remove(this.last.getKey());
                this.last = null;
            }
        };
    }
}
