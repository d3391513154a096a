package unnamed;

/**
 * Runs the recorded changes of a list against a slot writer.
 */
public final class ChangeExecutor {
    public void applyChanges(NodeApplier applier, SlotTableWriter slots, RememberTracker rememberManager, OperationList changeList) {
        for (SlotOperation operation : changeList.operations) {
            operation.execute(changeList, applier, slots, rememberManager, changeList);
        }
    }
}
