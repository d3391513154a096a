package unnamed;

/** A font file found for a request. */
public final class FontEntry {
    public final int weight;

    public final boolean italic;

    public FontEntry(int weight, boolean italic) {
        this.weight = weight;
        this.italic = italic;
    }
}
