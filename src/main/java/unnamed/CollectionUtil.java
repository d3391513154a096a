package unnamed;

import java.util.Collection;

public final class CollectionUtil {
    public static <T> boolean addAll(Collection<T> target, Collection<? extends T> items) {
        return target.addAll(items);
    }
}
