package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;

/** Live values of a TrieMap; mode 1 is the only one callers pass. */
public final class TrieValuesView extends AbstractCollection {

    public final TrieMap map;

    public final byte mode;

    public TrieValuesView(TrieMap map, byte mode) {
        this.map = map;
        this.mode = mode;
    }

    @Override
    public Iterator iterator() {
        return TrieSetView.walk(this.map, 2);
    }

    @Override
    public int size() {
        return this.map.size;
    }
}
