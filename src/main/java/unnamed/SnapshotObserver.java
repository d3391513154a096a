package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Compose's snapshot state observer of an owner view. */
public final class SnapshotObserver {
    public final Reads reads = new Reads();

    /** The observations: each scope with the callback for its changes. */
    public static final class Reads {
        public final Map<Object, ObserverCallback> observed = new LinkedHashMap<>();

        /** Registers the scope with its callback, then runs block, whose reads it covers. */
        public void observeReads(Object scope, ObserverCallback onChanged, ActionTask block) {
            this.observed.put(scope, onChanged);
            block.invoke();
        }
    }
}
