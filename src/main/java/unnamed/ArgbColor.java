package unnamed;

/**
 * A colour value: a holds the packed colour long (the colour-space id in the low 6 bits).
 */
public final class ArgbColor {
    public final long a;

    public ArgbColor(long a) {
        this.a = a;
    }

    // Alpha helpers (issue 11).
}
