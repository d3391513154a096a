package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class Lists {
    // A sorted copy; the given list is left as it is.
    public static List sortedWith(List list, Comparator comparator) {
        ArrayList copy = new ArrayList(list);
        copy.sort(comparator);
        return copy;
    }
}
