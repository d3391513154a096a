package unnamed;

/**
 * The 14 text styles, each one a MutableValue so that a kept typography can be refreshed in place.
 */
public final class Typography {
    public final MutableValue a, b, c, d, e, f, g, h, i, j, k, l, m, n;

    public Typography(TextStyle... styles) {
        a = new MutableValue(styles[0]);
        b = new MutableValue(styles[1]);
        c = new MutableValue(styles[2]);
        d = new MutableValue(styles[3]);
        e = new MutableValue(styles[4]);
        f = new MutableValue(styles[5]);
        g = new MutableValue(styles[6]);
        h = new MutableValue(styles[7]);
        i = new MutableValue(styles[8]);
        j = new MutableValue(styles[9]);
        k = new MutableValue(styles[10]);
        l = new MutableValue(styles[11]);
        m = new MutableValue(styles[12]);
        n = new MutableValue(styles[13]);
    }
}
