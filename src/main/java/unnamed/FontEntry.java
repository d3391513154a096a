package unnamed;

/** A font file found for a request: c is its weight, d whether it is italic. */
public final class FontEntry {
    public final int c;

    public final boolean d;

    public FontEntry(int weight, boolean italic) {
        this.c = weight;
        this.d = italic;
    }
}
