package unnamed;

/** Stand-in for the Compose owner view that nodes attach to: holds their snapshot observer. */
public class TouchView {
    public final SnapshotObserver snapshotObserver = new SnapshotObserver();

    public SnapshotObserver getSnapshotObserver() {
        return this.snapshotObserver;
    }
}
