package unnamed;

/**
 * With the content alone: runs the content. With the content and flags: composes the app theme
 * around the content again.
 */
public final class RecomposeBlock implements Content {
    private final Content content;
    private final int flags;
    private final boolean providesTheme;

    public RecomposeBlock(Content content) {
        this.content = content;
        this.flags = 0;
        this.providesTheme = false;
    }

    public RecomposeBlock(Content content, int flags) {
        this.content = content;
        this.flags = flags;
        this.providesTheme = true;
    }

    @Override
    public void invoke(Composer composer, int changed) {
        if (providesTheme) {
            // Bit 0 forces the body to run.
            AppUtils2.ProvideAppTheme(content, composer, flags | 1);
        } else {
            content.invoke(composer, changed);
        }
    }
}
