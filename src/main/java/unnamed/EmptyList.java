package unnamed;

import java.util.Collections;
import java.util.List;

public final class EmptyList {
    // The shared empty list; it cannot be changed.
    public static final List e = Collections.EMPTY_LIST;
}
