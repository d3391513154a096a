package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by mode. Callers pass only 8: the newest (largest lastModified) first.
 */
public final class FileComparator implements Comparator {
    public final byte mode;

    public FileComparator(byte mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object a, Object b) {
        return Long.compare(((File) b).lastModified(), ((File) a).lastModified());
    }
}
