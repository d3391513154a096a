package unnamed;

/**
 * Stand-in for a Compose modifier node whose state reads are observed. owner is the TouchView it
 * is attached to (null while detached); observerCallback caches its observer callback.
 */
public abstract class ObservedNode implements ObserverTarget {
    public SnapshotObserverCallback observerCallback;

    public Object owner;

    // The owner (a TouchView) the node is attached to; fails when detached.
    public Object requireOwner() {
        if (owner == null) {
            Errors.fail("node is not attached to an owner");
        }
        return owner;
    }
}
