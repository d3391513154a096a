package unnamed;

/**
 * The highlight colour (a packed colour long) given to the colour scheme's content.
 */
public final class ColorHolder {
    public final long color;

    public ColorHolder(long color) {
        this.color = color;
    }
}
