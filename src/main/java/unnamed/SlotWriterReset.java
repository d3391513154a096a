/*
 * Singleton slot operation that returns a writer to its start. It refuses while an insert is in
 * progress, then moves the gap to the end and zeroes every cursor.
 */
package unnamed;

public final class SlotWriterReset extends SlotOperation {
   public static final SlotWriterReset INSTANCE = new SlotWriterReset(0, 0, 3);

   @Override
   public final void execute(OperationArgs args, NodeApplier applier, SlotTableWriter slots, RememberTracker rememberManager, OperationList changeList) {
      if (slots.insertCount != 0) {
         Errors.fail("Cannot reset when inserting");
      }

      slots.moveGapToEnd();
      slots.currentGroup = 0;
      // Subtracting the gap leaves only the stored groups in range.
      slots.currentGroupEnd = slots.capacity() - slots.groupGapLength;
      slots.currentSlot = 0;
      slots.currentSlotEnd = 0;
      slots.nodeCount = 0;
   }

   public SlotWriterReset(int i, int i1, int i2) {
      super(i, i1, i2);
   }
}
