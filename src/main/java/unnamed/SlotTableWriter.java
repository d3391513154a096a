package unnamed;

/**
 * Writes a slot table. Groups take 5 ints each (key, flags, parent, size, first slot) in an array
 * with a gap of unused groups; slots sit in their own array with their own gap.
 */
public final class SlotTableWriter {
    public final int[] groups;
    public int groupGapStart;
    public int groupGapLength;
    public final Object[] slots;
    public int slotsGapStart;
    public int slotsGapLength;
    public int currentGroup;
    public int currentGroupEnd;
    public int currentSlot;
    public int currentSlotEnd;
    public int insertCount;
    public int nodeCount;

    public SlotTableWriter(int[] groups, int groupGapStart, int groupGapLength, Object[] slots, int slotsGapStart, int slotsGapLength) {
        this.groups = groups;
        this.groupGapStart = groupGapStart;
        this.groupGapLength = groupGapLength;
        this.slots = slots;
        this.slotsGapStart = slotsGapStart;
        this.slotsGapLength = slotsGapLength;
    }

    // Groups the array holds, the gap included.
    public int capacity() {
        return groups.length / 5;
    }

    // Moves the groups after the gap down over it, so the gap ends the array.
    public void moveGapToEnd() {
        int gapEnd = groupGapStart + groupGapLength;
        System.arraycopy(groups, gapEnd * 5, groups, groupGapStart * 5, (capacity() - gapEnd) * 5);
        groupGapStart = capacity() - groupGapLength;
    }

    // Position in slots of the slot at index: indexes from the gap's start on skip the gap.
    public int dataIndex(int index) {
        return index < slotsGapStart ? index : index + slotsGapLength;
    }
}
