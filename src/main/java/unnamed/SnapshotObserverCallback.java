package unnamed;

/** Observation scope of one ObserverTarget; ON_CHANGED passes a change on to the scope's target. */
public final class SnapshotObserverCallback {
    public static final ObserverCallback ON_CHANGED = scope -> ((SnapshotObserverCallback) scope).target.onObservedReadsChanged();

    public final ObserverTarget target;

    public SnapshotObserverCallback(ObserverTarget target) {
        this.target = target;
    }
}
