package unnamed;

/**
 * The colour scheme: 53 colours (ArgbColor values), each one a MutableValue so that a kept
 * scheme can be refreshed in place.
 */
public final class Colors {
    public final MutableValue a, b, c, d, e, f, g, h, i;
    public final MutableValue j, k, l, m, n, o, p, q, r;
    public final MutableValue s, t, u, v, w, x, y, z, A;
    public final MutableValue B, C, D, E, F, G, H, I, J;
    public final MutableValue K, L, M, N, O, P, Q, R, S;
    public final MutableValue T, U, V, W, X, Y, Z, a0;

    // The 53 packed colour longs in field order.
    public Colors(long... colours) {
        a = new MutableValue(new ArgbColor(colours[0]));
        b = new MutableValue(new ArgbColor(colours[1]));
        c = new MutableValue(new ArgbColor(colours[2]));
        d = new MutableValue(new ArgbColor(colours[3]));
        e = new MutableValue(new ArgbColor(colours[4]));
        f = new MutableValue(new ArgbColor(colours[5]));
        g = new MutableValue(new ArgbColor(colours[6]));
        h = new MutableValue(new ArgbColor(colours[7]));
        i = new MutableValue(new ArgbColor(colours[8]));
        j = new MutableValue(new ArgbColor(colours[9]));
        k = new MutableValue(new ArgbColor(colours[10]));
        l = new MutableValue(new ArgbColor(colours[11]));
        m = new MutableValue(new ArgbColor(colours[12]));
        n = new MutableValue(new ArgbColor(colours[13]));
        o = new MutableValue(new ArgbColor(colours[14]));
        p = new MutableValue(new ArgbColor(colours[15]));
        q = new MutableValue(new ArgbColor(colours[16]));
        r = new MutableValue(new ArgbColor(colours[17]));
        s = new MutableValue(new ArgbColor(colours[18]));
        t = new MutableValue(new ArgbColor(colours[19]));
        u = new MutableValue(new ArgbColor(colours[20]));
        v = new MutableValue(new ArgbColor(colours[21]));
        w = new MutableValue(new ArgbColor(colours[22]));
        x = new MutableValue(new ArgbColor(colours[23]));
        y = new MutableValue(new ArgbColor(colours[24]));
        z = new MutableValue(new ArgbColor(colours[25]));
        A = new MutableValue(new ArgbColor(colours[26]));
        B = new MutableValue(new ArgbColor(colours[27]));
        C = new MutableValue(new ArgbColor(colours[28]));
        D = new MutableValue(new ArgbColor(colours[29]));
        E = new MutableValue(new ArgbColor(colours[30]));
        F = new MutableValue(new ArgbColor(colours[31]));
        G = new MutableValue(new ArgbColor(colours[32]));
        H = new MutableValue(new ArgbColor(colours[33]));
        I = new MutableValue(new ArgbColor(colours[34]));
        J = new MutableValue(new ArgbColor(colours[35]));
        K = new MutableValue(new ArgbColor(colours[36]));
        L = new MutableValue(new ArgbColor(colours[37]));
        M = new MutableValue(new ArgbColor(colours[38]));
        N = new MutableValue(new ArgbColor(colours[39]));
        O = new MutableValue(new ArgbColor(colours[40]));
        P = new MutableValue(new ArgbColor(colours[41]));
        Q = new MutableValue(new ArgbColor(colours[42]));
        R = new MutableValue(new ArgbColor(colours[43]));
        S = new MutableValue(new ArgbColor(colours[44]));
        T = new MutableValue(new ArgbColor(colours[45]));
        U = new MutableValue(new ArgbColor(colours[46]));
        V = new MutableValue(new ArgbColor(colours[47]));
        W = new MutableValue(new ArgbColor(colours[48]));
        X = new MutableValue(new ArgbColor(colours[49]));
        Y = new MutableValue(new ArgbColor(colours[50]));
        Z = new MutableValue(new ArgbColor(colours[51]));
        a0 = new MutableValue(new ArgbColor(colours[52]));
    }
}
