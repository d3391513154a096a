/*
 * Drives the theme and memo helpers against the test Composer, whose root group keeps a slot list
 * read through the cursor next. Resetting next to 0 replays the same slots, which is how these
 * tests simulate a recomposition. The content lambda captures the four composition locals the
 * theme provides, so the assertions can compare them with the Theme's own state.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class AppThemeTest {
    private Object[] seen;
    private final Content content = (c, f) -> seen = new Object[]{c.consume(ColorSchemeKey.LOCAL),
            c.consume(TypographyKey.LOCAL), c.consume(ConfigurationKey.LOCAL), c.consume(HighlightColorKey.LOCAL)};

    @Test
    public void appThemeGivesItsColoursAndTypographyAndComposesAgain() {
        Composer c = new Composer();
        AppUtils2.ProvideAppTheme(content, c, 0);
        Colors colors = (Colors) seen[0];
        Typography fonts = (Typography) seen[1];
        Theme theme = (Theme) seen[2];
        assertSame(theme.colors.a.getValue(), colors.a.getValue());
        assertSame(theme.colors.R.getValue(), colors.R.getValue());
        assertSame(theme.colors.a0.getValue(), colors.a0.getValue());
        assertEquals((long) Theme.ACCENT << 32, ((ColorHolder) seen[3]).color);
        assertSame(theme.typography.a.getValue(), fonts.a.getValue());
        assertSame(theme.typography.n.getValue(), fonts.n.getValue());

        theme.colors.R.setValue(new ArgbColor(5L));
        theme.colors.F.setValue(new ArgbColor(7L));
        // The first slot holds the group whose scope can re-run the theme body; rewinding next
        // lets that body read its remembered values again.
        ScopeUpdate scope = ((Composer.Group) c.root.slots.get(0)).scope;
        c.root.next = 0;
        scope.block.invoke(c, 0);
        // Recomposition keeps the same Colors, Typography and Theme objects and only pushes the
        // new values into them; the highlight colour follows F.
        assertSame(colors, seen[0]);
        assertSame(fonts, seen[1]);
        assertSame(theme, seen[2]);
        assertEquals(5L, ((ArgbColor) colors.R.getValue()).a);
        assertEquals(7L, ((ColorHolder) seen[3]).color);

        seen = null;
        // With skipping on and flag 2, the body is skipped and content is never called.
        c.skipping = true;
        c.root.next = 0;
        AppUtils2.ProvideAppTheme(content, c, 2);
        assertNull(seen);
    }

    @Test
    public void memoKeepsItsValueWhileTheInputsAreEqual() {
        Composer c = new Composer();
        ActionTask init = Object::new;
        Object first = Memo.rememberSaveable(new Object[]{"x"}, null, init, c, 0);
        c.root.next = 0;
        assertSame(first, Memo.rememberSaveable(new Object[]{"x"}, null, init, c, 0));
        c.root.next = 0;
        assertNotSame(first, Memo.rememberSaveable(new Object[]{"y"}, null, init, c, 0));
    }

    @Test
    public void changedComparesWithTheRememberedValue() {
        Composer c = new Composer();
        String v = new String("v");
        String same = new String("v");
        assertTrue(c.changed(v));
        assertTrue(c.changedInstance(v));
        assertTrue(c.changed(1L));
        c.root.next = 0;
        // changed compares by equality, so an equal string counts as unchanged. changedInstance
        // compares identity and stores the new instance.
        assertFalse(c.changed(same));
        assertTrue(c.changedInstance(same));
        assertFalse(c.changed(1L));
        c.root.next = 0;
        assertTrue(c.changed("w"));
        // On the third pass, same is now the stored instance, so identity matches.
        assertFalse(c.changedInstance(same));
        assertTrue(c.changed(2L));
    }
}
