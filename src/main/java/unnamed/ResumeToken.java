package unnamed;

/**
 * A named marker object, compared by identity. Mode 1, the only one used, is a plain marker.
 */
public final class ResumeToken {
    public final String name;

    public ResumeToken(String name, byte mode) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
