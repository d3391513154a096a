/*
 * Robolectric tests for view-tree helpers: inset arithmetic and root-inset lookup, tag lookups
 * along the parent chain, observer registration, static text layout, font choice, radix checks,
 * and small geometry routines. chain() builds a six-level hierarchy and sets it as the activity
 * content, so each call replaces the previous tree. The tag and inset tests use it.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Path;
import android.text.*;
import android.view.View;
import android.widget.FrameLayout;
import com.welroto.tv.R;
import java.lang.ref.WeakReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewHelpersTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh activity.
     */
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    // views[0] is the leaf, views[5] the top, attached to the activity.
    View[] chain() {
        View[] v = new View[6];
        v[0] = new View(activity);
        for (int i = 1; i < 6; i++) {
            FrameLayout parent = new FrameLayout(activity);
            parent.addView(v[i - 1]);
            v[i] = parent;
        }
        // Attaching the chain gives the leaf a window root. A detached view is expected to give no
        // root insets.
        activity.setContentView(v[5]);
        return v;
    }

    @Test
    public void insets() {
        // Each side takes the larger value: (10,0,0,5) with (0,20,0,3) gives (10,20,0,5).
        assertEquals(EdgeInsets.of(10, 20, 0, 5), EdgeInsets.union(EdgeInsets.of(10, 0, 0, 5), EdgeInsets.of(0, 20, 0, 3)));
        EdgeInsets e = EdgeInsets.of(1, 2, 3, 4);
        assertEquals(e, EdgeInsets.fromInsets(e.toInsets()));
        assertNull(WindowInsetsHelper.obtainRootInsets(new View(activity)));
        View leaf = chain()[0];
        CompatInsets insets = WindowInsetsHelper.obtainRootInsets(leaf);
        // The helper's implementation is expected to point back to the same insets object it
        // returned.
        assertSame(insets, insets.impl.rootInsets);
        assertEquals(leaf.getRootView().getWidth(), insets.impl.rootViewBounds.width());
        assertSame(Api34Platform.INSTANCE, new ApiLevelSelector().platformProvider);
    }

    @Test
    public void tagWalks() {
        View[] v = chain();
        int id = R.id.view_tree_lifecycle_owner;
        v[1].setTag(id, "a");
        v[3].setTag(id, "a");
        v[5].setTag(id, "b");
        // From the leaf, "a" sits on v[1] and v[3] and "b" on v[5]; the expected index is 3, the
        // higher "a" view.
        assertEquals(3, AppUtils.findCommonTagIndex(v[0], id));
        ComposeViewContext context = new ComposeViewContext();
        // The context is stored inside a WeakReference, and the getter is expected to return the
        // referent.
        v[2].setTag(R.id.androidx_compose_ui_view_compose_view_context, new WeakReference<>(context));
        assertSame(context, AppUtils.getComposeViewContext(v[2]));
        // v[1] is the child of v[2] yet gets null, so this lookup reads only the view's own tag.
        assertNull(AppUtils.getComposeViewContext(v[1]));
        assertSame(v[2], AppUtils.findRootComposeView(v[0]));
        View detached = new View(activity);
        // A view with no compose context anywhere above it is expected to be its own root.
        assertSame(detached, AppUtils.findRootComposeView(detached));
        SavedStateOwner owner = new SavedStateOwner();
        v[4].setTag(R.id.view_tree_saved_state_registry_owner, owner);
        assertSame(owner, AppUtils2.findSavedStateRegistryOwner(v[0]));
        // The owner sits on v[4], below v[5], so a search starting at v[5] finds nothing.
        assertNull(AppUtils2.findSavedStateRegistryOwner(v[5]));

        int[] runs = new int[2];
        ObservedNode node = new ObservedNode() {
            public void onObservedReadsChanged() {
                runs[1]++;
            }
        };
        TouchView view = new TouchView();
        node.owner = view;
        AppUtils2.registerOwnerObserver(node, () -> runs[0]++);
        SnapshotObserverCallback callback = node.observerCallback;
        AppUtils2.registerOwnerObserver(node, () -> runs[0]++);
        // A second registration keeps the first callback rather than replacing it.
        assertSame(callback, node.observerCallback);
        // Fires the change listener the snapshot observer holds for this callback.
        view.snapshotObserver.reads.observed.get(callback).onChanged(callback);
        // The registration lambdas ran twice in total, and onObservedReadsChanged ran once after
        // the change.
        assertArrayEquals(new int[] {2, 1}, runs);
    }

    @Test
    public void text() {
        StaticLayout layout = AppUtils2.buildStaticLayout("a\nb\nc", new TextPaint(), 40, 5,
                TextDirectionHeuristics.LTR, Layout.Alignment.ALIGN_NORMAL, 2, TextUtils.TruncateAt.END, 40,
                0, false, 0, 0, 0, 0);
        // Three text lines come out as two under these arguments, with END truncation.
        assertEquals(2, layout.getLineCount());
        assertThrows(IllegalStateException.class, () -> AppUtils2.buildStaticLayout("ab", new TextPaint(), 9, 3,
                null, null, 1, null, 0, 0, false, 0, 0, 0, 0));
        FontEntry light = new FontEntry(300, false);
        FontEntry[] fonts = {new FontEntry(500, true), light, new FontEntry(500, false)};
        assertSame(light, AppUtils2.findBestFont(fonts));
        Exception e = assertThrows(IllegalArgumentException.class, () -> AppUtils.checkRadix(1));
        assertEquals("radix 1 was not in valid range 2..36", e.getMessage());
        // 36 is the upper bound and passes without an exception.
        AppUtils.checkRadix(36);
    }

    @Test
    public void graphics() {
        ByteGrid grid = new ByteGrid(8, 2);
        grid.cells[0] = new byte[] {0, 1, 1, 1, 1, 1, 1, 1};
        // The same grid gives 11 with true and 0 with false.
        assertEquals(5 + 6, AppUtils2.countRunPenalty(grid, true));
        assertEquals(0, AppUtils2.countRunPenalty(grid, false));
        long radii = AppUtils2.packFloats(2f, 1f);
        // With 2 and 1 packed into one long as radii, (3, 1) is expected inside and (1, 2.1)
        // outside.
        assertTrue(AppUtils2.isPointInEllipse(3f, 1f, 1f, 1f, radii));
        assertFalse(AppUtils2.isPointInEllipse(1f, 2.1f, 1f, 1f, radii));
        PathHolder square = PathFactory.create();
        square.path.addRect(0, 0, 4, 4, Path.Direction.CW);
        // The 4 by 4 square contains (2, 2) but not (5, 2).
        assertTrue(AppUtils2.pathContainsPoint(square, 2, 2));
        assertFalse(AppUtils2.pathContainsPoint(square, 5, 2));
    }
}
