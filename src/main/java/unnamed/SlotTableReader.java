package unnamed;

/**
 * Reads a slot table laid out as in SlotTableWriter, without a gap. A node group has NODE_FLAG in
 * its flags int, and its node is its first slot.
 */
public final class SlotTableReader {
    public static final int NODE_FLAG = 1 << 30;
    public final int[] groups;
    public final Object[] slots;

    public SlotTableReader(int[] groups, Object[] slots) {
        this.groups = groups;
        this.slots = slots;
    }

    public boolean isNode(int index) {
        return (groups[index * 5 + 1] & NODE_FLAG) != 0;
    }

    public Object node(int index) {
        return slots[groups[index * 5 + 4]];
    }
}
