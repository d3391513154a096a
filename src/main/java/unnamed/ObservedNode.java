package unnamed;

/**
 * Stand-in for a Compose modifier node whose state reads are observed. owner is the TouchView it
 * is attached to (null while detached); k caches its observer callback.
 */
public abstract class ObservedNode implements ObserverTarget {
    public SnapshotObserverCallback k;

    public Object owner;
}
