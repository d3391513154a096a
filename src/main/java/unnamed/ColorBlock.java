package unnamed;

/**
 * Composes the colour scheme around the content again (mode 2).
 */
public final class ColorBlock implements Content {
    private final Colors colors;
    private final Typography typography;
    private final Content content;
    private final int flags;
    public final byte mode;

    public ColorBlock(Colors colors, Typography typography, Content content, int flags, byte mode) {
        this.colors = colors;
        this.typography = typography;
        this.content = content;
        this.flags = flags;
        this.mode = mode;
    }

    @Override
    public void invoke(Composer composer, int changed) {
        switch (mode) {
            case 2:
                // Bit 0 forces the body to run with the typography it last resolved.
                AppUtils2.ProvideColorScheme(colors, typography, content, composer, flags | 1);
                break;
            default:
                break;
        }
    }
}
