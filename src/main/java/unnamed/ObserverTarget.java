package unnamed;

/** Told when the state it read during an observation has changed. */
public interface ObserverTarget {
    void onObservedReadsChanged();
}
