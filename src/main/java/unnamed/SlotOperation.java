package unnamed;

/**
 * A recorded change to the slot table, run later against a writer.
 */
public abstract class SlotOperation {
    public final int ints;
    public final int objects;
    public final int id;

    protected SlotOperation(int ints, int objects, int id) {
        this.ints = ints;
        this.objects = objects;
        this.id = id;
    }

    public abstract void execute(OperationArgs args, NodeApplier applier, SlotTableWriter slots, RememberTracker rememberManager, OperationList changeList);
}
