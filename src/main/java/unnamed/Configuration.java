package unnamed;

/**
 * What the theme is made from: the user's font scale.
 */
public final class Configuration {
    public final float fontScale;

    public Configuration(float fontScale) {
        this.fontScale = fontScale;
    }
}
