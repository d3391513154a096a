package unnamed;

/**
 * Content on the theme's surfaces is drawn at full alpha.
 */
public final class ContentAlpha {
    public static final Float FULL = 1f;
}
