package unnamed;

/**
 * The body inside the app theme (mode 6): the colour scheme of the theme around the content.
 */
public final class ThemeBody implements Content {
    private final Content content;
    private final Theme theme;
    public final byte mode;

    public ThemeBody(Content content, Theme theme, byte mode) {
        this.content = content;
        this.theme = theme;
        this.mode = mode;
    }

    @Override
    public void invoke(Composer composer, int flags) {
        switch (mode) {
            case 6:
                // Bit 0: the theme's typography is the one given.
                AppUtils2.ProvideColorScheme(theme.colors, theme.typography, content, composer, 1);
                break;
            default:
                break;
        }
    }
}
