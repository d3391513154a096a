package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

/** A Path with a RectF that callers create on first use and then reuse. */
public final class PathHolder {
    public final Path path = new Path();

    public RectF rect;

    /**
     * Sets this path to first op second; op indexes Path.Op (0 difference, 1 intersect, 2 union,
     * 3 xor, 4 reverse difference). Returns false when the platform could not combine them.
     */
    public boolean op(PathHolder first, PathHolder second, int op) {
        return this.path.op(first.path, second.path, Path.Op.values()[op]);
    }
}
