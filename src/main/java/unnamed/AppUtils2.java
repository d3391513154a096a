package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

import com.welroto.tv.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AppUtils2 {
    public AppUtils2() {
        new ConcurrentHashMap<>();
    }

    /**
     * Slots read through rememberedValue() equal Markers.EMPTY when they are still empty. Those
     * slots are filled once with updateRememberedValue() and reused on later compositions.
     */
    public static final void ProvideAppTheme(Content paramContent, Composer paramComposer, int paramInt) {
        paramComposer.startRestartGroup(-709502251);
        if (paramComposer.shouldExecute(paramInt & 1, (paramInt & 3) != 2)) {
            ProvidableCompositionLocal providableCompositionLocal = LocalsHolder.LOCAL;
            Configuration configuration = (Configuration) paramComposer.consume(providableCompositionLocal);
            paramComposer.startReplaceGroup(1967007413);
            Object[] inputs = new Object[0];
            Object object1 = paramComposer.rememberedValue();
            EmptyMarker object2 = Markers.EMPTY;
            if (object1 == object2) {
                object1 = new ChannelWriter((byte) 27);
                paramComposer.updateRememberedValue(object1);
            }
            ActionTask init = (ActionTask) object1;
            AppState state = (AppState) Memo.rememberSaveable(inputs, AppState.SAVER, init, paramComposer, 384);
            // state.configuration is refreshed from the current Configuration on every composition, not only
            // when the state is first created.
            state.configuration = (Configuration) paramComposer.consume(providableCompositionLocal);
            paramComposer.endReplaceGroup(false);
            Object[] arrayOfObject = {configuration};
            Scope scope = new Scope((byte) 16);
            Factory factory1 = new Factory(configuration, state, (byte) 9);
            Producer producer = new Producer(scope, factory1, (byte) 21);
            // The restore factory is rebuilt when either the configuration or the state changed,
            // or when its slot is empty.
            boolean bool = paramComposer.changed(configuration) | paramComposer.changed(state);
            Object restore = paramComposer.rememberedValue();
            if (bool || restore == object2) {
                restore = new RestoreFactory(configuration, state, (byte) 11);
                paramComposer.updateRememberedValue(restore);
            }
            Theme theme = (Theme) Memo.rememberSaveable(arrayOfObject, producer, (ActionTask) restore, paramComposer, 0);
            Composer.CompositionLocalProvider(providableCompositionLocal.provides(theme),
                    Composer.composableLambda(-412824043, new ThemeBody(paramContent, theme, (byte) 6), paramComposer),
                    paramComposer, 56);
        } else {
            paramComposer.skipToGroupEnd();
        }
        // The block registered here lets the same content and flags be run again on recomposition.
        // This happens whether or not the body ran.
        ScopeUpdate scopeUpdate = paramComposer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new RecomposeBlock(paramContent, paramInt);
        }
    }

    public static final void ProvideColorScheme(Colors colorScheme, Typography typography, Content paramContent,
            Composer paramComposer, int paramInt) {
        paramComposer.startRestartGroup(-1384429948);
        int dirty = paramInt | (paramComposer.changedInstance(colorScheme) ? 4 : 2) | 0x10;
        Typography resolvedTypography;
        if (paramComposer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            paramComposer.startGroup(-127, 0, null, null);
            // The caller's typography is used only when bit 1 of paramInt is set and getDefaultsInvalid() is false.
            // Otherwise the value comes from TypographyKey.
            if ((paramInt & 1) != 0 && !paramComposer.getDefaultsInvalid()) {
                paramComposer.skipToGroupEnd();
                resolvedTypography = typography;
            } else {
                resolvedTypography = (Typography) paramComposer.consume(TypographyKey.LOCAL);
            }
            paramComposer.endGroup();
            Object obj = paramComposer.rememberedValue();
            EmptyMarker markers = Markers.EMPTY;
            if (obj == markers) {
                obj = new Colors(((ArgbColor) colorScheme.a.getValue()).a, ((ArgbColor) colorScheme.b.getValue()).a,
                        ((ArgbColor) colorScheme.c.getValue()).a, ((ArgbColor) colorScheme.d.getValue()).a,
                        ((ArgbColor) colorScheme.e.getValue()).a, ((ArgbColor) colorScheme.f.getValue()).a,
                        ((ArgbColor) colorScheme.g.getValue()).a, ((ArgbColor) colorScheme.h.getValue()).a,
                        ((ArgbColor) colorScheme.i.getValue()).a, ((ArgbColor) colorScheme.j.getValue()).a,
                        ((ArgbColor) colorScheme.k.getValue()).a, ((ArgbColor) colorScheme.l.getValue()).a,
                        ((ArgbColor) colorScheme.m.getValue()).a, ((ArgbColor) colorScheme.n.getValue()).a,
                        ((ArgbColor) colorScheme.o.getValue()).a, ((ArgbColor) colorScheme.p.getValue()).a,
                        ((ArgbColor) colorScheme.q.getValue()).a, ((ArgbColor) colorScheme.r.getValue()).a,
                        ((ArgbColor) colorScheme.s.getValue()).a, ((ArgbColor) colorScheme.t.getValue()).a,
                        ((ArgbColor) colorScheme.u.getValue()).a, ((ArgbColor) colorScheme.v.getValue()).a,
                        ((ArgbColor) colorScheme.w.getValue()).a, ((ArgbColor) colorScheme.x.getValue()).a,
                        ((ArgbColor) colorScheme.y.getValue()).a, ((ArgbColor) colorScheme.z.getValue()).a,
                        ((ArgbColor) colorScheme.A.getValue()).a, ((ArgbColor) colorScheme.B.getValue()).a,
                        ((ArgbColor) colorScheme.C.getValue()).a, ((ArgbColor) colorScheme.D.getValue()).a,
                        ((ArgbColor) colorScheme.E.getValue()).a, ((ArgbColor) colorScheme.F.getValue()).a,
                        ((ArgbColor) colorScheme.G.getValue()).a, ((ArgbColor) colorScheme.H.getValue()).a,
                        ((ArgbColor) colorScheme.I.getValue()).a, ((ArgbColor) colorScheme.J.getValue()).a,
                        ((ArgbColor) colorScheme.K.getValue()).a, ((ArgbColor) colorScheme.L.getValue()).a,
                        ((ArgbColor) colorScheme.M.getValue()).a, ((ArgbColor) colorScheme.N.getValue()).a,
                        ((ArgbColor) colorScheme.O.getValue()).a, ((ArgbColor) colorScheme.P.getValue()).a,
                        ((ArgbColor) colorScheme.Q.getValue()).a, ((ArgbColor) colorScheme.R.getValue()).a,
                        ((ArgbColor) colorScheme.S.getValue()).a, ((ArgbColor) colorScheme.T.getValue()).a,
                        ((ArgbColor) colorScheme.U.getValue()).a, ((ArgbColor) colorScheme.V.getValue()).a,
                        ((ArgbColor) colorScheme.W.getValue()).a, ((ArgbColor) colorScheme.X.getValue()).a,
                        ((ArgbColor) colorScheme.Y.getValue()).a, ((ArgbColor) colorScheme.Z.getValue()).a,
                        ((ArgbColor) colorScheme.a0.getValue()).a);
                paramComposer.updateRememberedValue(obj);
            }
            // The Colors instance is created once and kept in its slot, and every field is
            // overwritten on each composition. Readers therefore keep the same object but see the
            // current values.
            Colors colors = (Colors) obj;
            colors.a.setValue(colorScheme.a.getValue());
            colors.b.setValue(colorScheme.b.getValue());
            colors.c.setValue(colorScheme.c.getValue());
            colors.d.setValue(colorScheme.d.getValue());
            colors.e.setValue(colorScheme.e.getValue());
            colors.f.setValue(colorScheme.f.getValue());
            colors.g.setValue(colorScheme.g.getValue());
            colors.h.setValue(colorScheme.h.getValue());
            colors.i.setValue(colorScheme.i.getValue());
            colors.j.setValue(colorScheme.j.getValue());
            colors.k.setValue(colorScheme.k.getValue());
            colors.l.setValue(colorScheme.l.getValue());
            colors.m.setValue(colorScheme.m.getValue());
            colors.n.setValue(colorScheme.n.getValue());
            colors.o.setValue(colorScheme.o.getValue());
            colors.p.setValue(colorScheme.p.getValue());
            colors.q.setValue(colorScheme.q.getValue());
            colors.r.setValue(colorScheme.r.getValue());
            colors.s.setValue(colorScheme.s.getValue());
            colors.t.setValue(colorScheme.t.getValue());
            colors.u.setValue(colorScheme.u.getValue());
            colors.v.setValue(colorScheme.v.getValue());
            colors.w.setValue(colorScheme.w.getValue());
            colors.x.setValue(colorScheme.x.getValue());
            colors.y.setValue(colorScheme.y.getValue());
            colors.z.setValue(colorScheme.z.getValue());
            colors.A.setValue(colorScheme.A.getValue());
            colors.B.setValue(colorScheme.B.getValue());
            colors.C.setValue(colorScheme.C.getValue());
            colors.D.setValue(colorScheme.D.getValue());
            colors.E.setValue(colorScheme.E.getValue());
            colors.F.setValue(colorScheme.F.getValue());
            colors.G.setValue(colorScheme.G.getValue());
            colors.H.setValue(colorScheme.H.getValue());
            colors.I.setValue(colorScheme.I.getValue());
            colors.J.setValue(colorScheme.J.getValue());
            colors.K.setValue(colorScheme.K.getValue());
            colors.L.setValue(colorScheme.L.getValue());
            colors.M.setValue(colorScheme.M.getValue());
            colors.N.setValue(colorScheme.N.getValue());
            colors.O.setValue(colorScheme.O.getValue());
            colors.P.setValue(colorScheme.P.getValue());
            colors.Q.setValue(colorScheme.Q.getValue());
            colors.R.setValue(colorScheme.R.getValue());
            colors.S.setValue(colorScheme.S.getValue());
            colors.T.setValue(colorScheme.T.getValue());
            colors.U.setValue(colorScheme.U.getValue());
            colors.V.setValue(colorScheme.V.getValue());
            colors.W.setValue(colorScheme.W.getValue());
            colors.X.setValue(colorScheme.X.getValue());
            colors.Y.setValue(colorScheme.Y.getValue());
            colors.Z.setValue(colorScheme.Z.getValue());
            colors.a0.setValue(colorScheme.a0.getValue());
            Object fontsObj = paramComposer.rememberedValue();
            if (fontsObj == markers) {
                fontsObj = new Typography((TextStyle) resolvedTypography.a.getValue(),
                        (TextStyle) resolvedTypography.b.getValue(), (TextStyle) resolvedTypography.c.getValue(),
                        (TextStyle) resolvedTypography.d.getValue(), (TextStyle) resolvedTypography.e.getValue(),
                        (TextStyle) resolvedTypography.f.getValue(), (TextStyle) resolvedTypography.g.getValue(),
                        (TextStyle) resolvedTypography.h.getValue(), (TextStyle) resolvedTypography.i.getValue(),
                        (TextStyle) resolvedTypography.j.getValue(), (TextStyle) resolvedTypography.k.getValue(),
                        (TextStyle) resolvedTypography.l.getValue(), (TextStyle) resolvedTypography.m.getValue(),
                        (TextStyle) resolvedTypography.n.getValue());
                paramComposer.updateRememberedValue(fontsObj);
            }
            // Same pattern as the colours: one remembered Typography whose fields are refreshed
            // every composition.
            Typography fonts1 = (Typography) fontsObj;
            fonts1.a.setValue(resolvedTypography.a.getValue());
            fonts1.b.setValue(resolvedTypography.b.getValue());
            fonts1.c.setValue(resolvedTypography.c.getValue());
            fonts1.d.setValue(resolvedTypography.d.getValue());
            fonts1.e.setValue(resolvedTypography.e.getValue());
            fonts1.f.setValue(resolvedTypography.f.getValue());
            fonts1.g.setValue(resolvedTypography.g.getValue());
            fonts1.h.setValue(resolvedTypography.h.getValue());
            fonts1.i.setValue(resolvedTypography.i.getValue());
            fonts1.j.setValue(resolvedTypography.j.getValue());
            fonts1.k.setValue(resolvedTypography.k.getValue());
            fonts1.l.setValue(resolvedTypography.l.getValue());
            fonts1.m.setValue(resolvedTypography.m.getValue());
            fonts1.n.setValue(resolvedTypography.n.getValue());
            // ColorHolder is rebuilt only when colour F changes or its slot is empty.
            boolean colorChanged = paramComposer.changed(((ArgbColor) colors.F.getValue()).a);
            Object holder = paramComposer.rememberedValue();
            if (colorChanged || holder == markers) {
                holder = new ColorHolder(((ArgbColor) colors.F.getValue()).a);
                paramComposer.updateRememberedValue(holder);
            }
            ColorHolder colorHolder = (ColorHolder) holder;
            Composer.CompositionLocalProvider(new ProvidedValue[]{ColorSchemeKey.LOCAL.provides(colors), TypographyKey.LOCAL.provides(fonts1),
                    LocalColor.LOCAL.provides(colorHolder), LocalContent.LOCAL.provides(ContentAlpha.FULL)},
                    Composer.composableLambda(-1273259580, new RecomposeBlock(paramContent), paramComposer), paramComposer, 48);
        } else {
            // When the body is skipped, the passed typography is what the recompose block
            // captures.
            paramComposer.skipToGroupEnd();
            resolvedTypography = typography;
        }
        ScopeUpdate scopeUpdate = paramComposer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new ColorBlock(colorScheme, resolvedTypography, paramContent, paramInt, (byte) 2);
        }
    }

    // Packs two floats into one long: the first in the high 32 bits, the second in the low 32 bits.
    public static final long packFloats(final float val1, final float val2) {
        // The low-half mask is required because floatToRawIntBits sign-extends negative values,
        // which would otherwise overwrite the high 32 bits. Example: packFloats(1f, 2f) gives
        // 0x3F800000_40000000.
        long l = Float.floatToRawIntBits(val1);
        l <<= 32;
        return l | (Float.floatToRawIntBits(val2) & 0xFFFFFFFFL);
    }

    // Penalty for runs of five or more equal cells along rows (horizontal) or columns.
    public static int countRunPenalty(ByteGrid grid, boolean horizontal) {
        int width = grid.f;
        int height = grid.g;
        int outer = horizontal ? height : width;
        int inner = horizontal ? width : height;
        byte[][] cells = (byte[][]) grid.h;
        int penalty = 0;
        for (int i1 = 0; i1 < outer; i1++) {
            // The run starts at 0, so a first cell that happens to equal -1 still ends up with run
            // 1, and the result is unchanged.
            byte previous = -1;
            int run = 0;
            for (int l1 = 0; l1 < inner; l1++) {
                byte nByte;
                if (horizontal) {
                    nByte = cells[i1][l1];
                } else {
                    nByte = cells[l1][i1];
                }
                if (nByte == previous) {
                    run++;
                } else {
                    if (run >= 5) {
                        run -= 2;
                        penalty += run;
                    }
                    run = 1;
                    previous = nByte;
                }
            }
            // A run that reaches the end of the line never hits the else branch, so it is scored
            // here.
            if (run >= 5) {
                run -= 2;
                penalty = run + penalty;
            }
        }
        return penalty;
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static StaticLayout buildStaticLayout(final CharSequence text, final TextPaint paint, final int width,
            int end, final TextDirectionHeuristic textDir, final Layout.Alignment align, int maxLine,
            final TextUtils.TruncateAt ellipsize, int ellipsizedWidth, final int justificationMode,
            final boolean includePad, final int breakStrategy, int lineBreakStyle, int lineBreakWordStyle,
            final int hyphenationFrequency) {
        if (end < 0) {
            Errors.fail("invalid start value");
        }
        final int length = text.length();
        if (end < 0 || end > length) {
            Errors.fail("invalid end value");
        }
        if (maxLine < 0) {
            Errors.fail("invalid maxLines value");
        }
        if (width < 0) {
            Errors.fail("invalid width value");
        }
        if (ellipsizedWidth < 0) {
            Errors.fail("invalid ellipsizedWidth value");
        }
        // Lays out text from index 0 up to end, so end must lie within 0..length.
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, end, paint, width);
        builder.setTextDirection(textDir);
        builder.setAlignment(align);
        builder.setMaxLines(maxLine);
        builder.setEllipsize(ellipsize);
        builder.setEllipsizedWidth(ellipsizedWidth);
        // Spacing is fixed at no extra space and a multiplier of 1, whatever the paint or caller
        // wants.
        builder.setLineSpacing(0.0f, 1.0f);
        builder.setIncludePad(includePad);
        builder.setBreakStrategy(breakStrategy);
        builder.setHyphenationFrequency(hyphenationFrequency);
        builder.setIndents(null, null);
        // Each helper is gated by SDK level, so builder features that only exist on newer platform
        // releases are called only where they exist.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 26) {
            API26.f(builder, justificationMode);
        }
        if (sdk >= 28) {
            API28.i(builder);
        }
        if (sdk >= 33) {
            API33.e(builder, lineBreakStyle, lineBreakWordStyle);
        }
        if (sdk >= 35) {
            API35.a(builder);
        }
        return builder.build();
    }

    /**
     * Returns one of five fixed strings according to the extension group matched through
     * Strings.A. Image extensions are checked first, then video, audio and documents. Any other
     * name, including one with no extension, gets the last string.
     */
    public static String iconForFileName(String fileName) {
        final String fileName2;
        boolean hasExt = Strings.A(fileName, ".jpg") || Strings.A(fileName, ".jpeg") || Strings.A(fileName, ".png") || Strings.A(fileName, ".gif") || Strings.A(fileName, ".bmp") || Strings.A(fileName, ".webp") || Strings.A(fileName, ".svg");
        if (hasExt) {
            fileName2 = "\uD83D\uDDBC\uFE0F";
        } else {
            boolean hasExt2 = Strings.A(fileName, ".mp4") || Strings.A(fileName, ".mkv") || Strings.A(fileName, ".avi") || Strings.A(fileName, ".mov") || Strings.A(fileName, ".flv") || Strings.A(fileName, ".wmv");
            if (hasExt2) {
                fileName2 = "\uD83C\uDFAC";
            } else {
                boolean hasExt3 = Strings.A(fileName, ".mp3") || Strings.A(fileName, ".wav") || Strings.A(fileName, ".flac") || Strings.A(fileName, ".aac") || Strings.A(fileName, ".ogg") || Strings.A(fileName, ".m4a");
                if (hasExt3) {
                    fileName2 = "\uD83C\uDFB5";
                } else {
                    hasExt = Strings.A(fileName, ".pdf") || Strings.A(fileName, ".doc") || Strings.A(fileName, ".docx") || Strings.A(fileName, ".xls") || Strings.A(fileName, ".xlsx") || Strings.A(fileName, ".ppt") || Strings.A(fileName, ".pptx") || Strings.A(fileName, ".txt") || Strings.A(fileName, ".csv") || Strings.A(fileName, ".md");
                    if (hasExt) {
                        fileName2 = "\uD83D\uDCC4";
                    } else {
                        fileName2 = "\uD83D\uDCE6";
                    }
                }
            }
        }
        return fileName2;
    }

    // Picks the font closest to regular weight (400), preferring upright over italic on ties.
    public static FontEntry findBestFont(FontEntry[] fonts) {
        FontEntry best = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontEntry font : fonts) {
            // Weight distance is doubled so the italic bit (0 or 1) can only break ties between
            // equal distances, never outweigh one weight unit. Weights 300 and 500 upright both
            // score 200; the strict > keeps whichever comes first. An empty array returns null.
            int score = Math.abs(font.c - 400) * 2 + (font.d ? 1 : 0);
            if (best == null || bestScore > score) {
                best = font;
                bestScore = score;
            }
        }
        return best;
    }

    /**
     * Walks from the view up through its View parents and returns the first tag that is a
     * SavedStateOwner. It stops with null once a parent is not a View. A null view returns null at
     * once.
     */
    public static final SavedStateOwner findSavedStateRegistryOwner(View view) {
        View view2 = view;
        while (view2 != null) {
            final Object tag = view2.getTag(R.id.view_tree_saved_state_registry_owner);
            SavedStateOwner ss;
            if (tag instanceof SavedStateOwner) {
                ss = (SavedStateOwner) tag;
            } else {
                ss = null;
            }
            if (ss != null) {
                return ss;
            }
            ViewParent parent = ViewCompatHelper.getParentOrNull(view2);
            if (parent instanceof View) {
                view2 = (View) parent;
            } else {
                view2 = null;
            }
        }
        return null;
    }

    /**
     * Tests the point by combining the path with a 0.01 × 0.01 square centred on it, and treats a
     * non-empty result as a hit.
     */
    public static final boolean pathContainsPoint(final PathHolder pathHolder, final float x, final float y) {
        final float n = 0.005f;
        final float n2 = x - n;
        final float n3 = y - n;
        final float n4 = x + n;
        final float n5 = y + n;
        final PathHolder objects = PathFactory.a();
        final Path svgDocument2 = objects.a;
        if (Float.isNaN(n2) || Float.isNaN(n3) || Float.isNaN(n4) || Float.isNaN(n5)) {
            Errors.fail("Invalid rectangle, make sure no value is NaN");
        }
        // The RectF is created lazily and reused on later calls to this holder.
        if (objects.b == null) {
            objects.b = new RectF();
        }
        objects.b.set(n2, n3, n4, n5);
        final RectF b = objects.b;
        svgDocument2.addRect(b, Path.Direction.CCW);
        final PathHolder objects2 = PathFactory.a();
        final Path pathHolder2 = objects2.a;
        objects2.b(pathHolder, objects, 1);
        // The emptiness result must be read before the resets below, or the check would always see
        // an empty path. Both paths are cleared before returning.
        final boolean equals = pathHolder2.isEmpty();
        pathHolder2.reset();
        svgDocument2.reset();
        return !equals;
    }

    /**
     * n5 holds two radii in the packFloats layout. The high half is divided against the x offset
     * (n - n3) and the low half against the y offset (n2 - n4).
     */
    public static final boolean isPointInEllipse(final float n, final float n2, final float n3, final float n4, final long n5) {
        final float n6 = n - n3;
        final float n7 = n2 - n4;
        final float n8 = Float.intBitsToFloat((int) (n5 >> 32));
        final float n9 = Float.intBitsToFloat((int) (n5 & 0xFFFFFFFFL));
        // Points exactly on the edge count as inside. A zero radius divides to Infinity or NaN
        // (0/0), and both fail <= 1, so such an ellipse contains nothing.
        return n7 * n7 / (n9 * n9) + n6 * n6 / (n8 * n8) <= 1.0f;
    }

    /**
     * Lists regular files directly inside "APX" under the app's external files dir. It falls back
     * to internal storage when the external dir is null, for example when storage is unavailable.
     */
    public static List listAppFiles(Context context) {
        File baseDir = context.getExternalFilesDir(null);
        if (baseDir == null) {
            baseDir = context.getFilesDir();
        }

        File[] files = new File(baseDir, "APX").listFiles();
        // listFiles returns null when the directory does not exist or cannot be read; that case
        // returns the empty list instead.
        if (files == null) {
            return EmptyList.e;
        }
        List list = new ArrayList();
        for (File file : files) {
            // Subdirectories are left out, and the remaining files are sorted with FileComparator.
            if (file.isFile()) {
                list.add(file);
            }
        }
        return Lists.a0(list, new FileComparator((byte) 8));
    }

    /**
     * Measures children in order against the main-axis space still left, then computes the
     * container size and positions through the policy. Example: mainAxisMax 100, spacing 8, two
     * children of 40. After the first child f = 48; after the second f = 96; the final size is 96
     * - 8 = 88.
     */
    public static FlowResult measureAndArrange(final FlowPolicy policy, final int mainAxisMin, final int crossAxisMin,
            final int mainAxisMax, final int crossAxisMax, final int spacing, final ArrangementSpec arrangement,
            final List list, final Placeable[] array, final int count) {
        final int[] array2 = new int[count];
        int f = 0;
        int e = 0;
        int max = 0;
        int n7;
        for (int i = 0, n8; i < count; i = n8) {
            final Measurable measurable = (Measurable) list.get(i);
            measurable.i();
            final int n9 = mainAxisMax - f;
            Placeable e2;
            final Placeable placeable = e2 = array[i];
            // A Placeable already in the array is reused without measuring again. Only null slots
            // are measured, and the result is written back below.
            if (placeable == null) {
                // An unbounded main axis stays unbounded. Otherwise the leftover space is passed
                // on, clamped to 0 once it goes negative.
                if (mainAxisMax == Integer.MAX_VALUE) {
                    n7 = Integer.MAX_VALUE;
                }
                else if (n9 >= 0) {
                    n7 = n9;
                }
                else {
                    n7 = 0;
                }
                e2 = measurable.e(policy.f(n7, crossAxisMax));
            }
            final int d = policy.d(e2);
            final int c = policy.c(e2);
            array2[i] = d;
            // The gap after a child is capped by the space left after it, so gaps never push f
            // past mainAxisMax.
            e = Math.min(spacing, Math.max(n9 - d, 0));
            f += d + e;
            max = Math.max(max, c);
            array[i] = e2;
            n8 = i + 1;
        }
        // The last gap is removed because nothing follows it, and the result is raised to at least
        // mainAxisMin.
        final int max2 = Math.max(Math.max(f - e, 0), mainAxisMin);
        // Cross size is the tallest child, but never below crossAxisMin or 0.
        final int a = Math.max(max, Math.max(crossAxisMin, 0));
        final int[] array3 = new int[count];
        policy.a(max2, array2, array3, arrangement);
        return policy.b(array, arrangement, array3, max2, a);
    }

    /**
     * The first matching extension wins. Unlisted extensions return null, so callers must handle a
     * null type.
     */
    public static String getMimeType(String name) {
        if (Strings.A(name, ".apk")) {
            return "application/vnd.android.package-archive";
        } else if (Strings.A(name, ".jpg") || Strings.A(name, ".jpeg")) {
            return "image/jpeg";
        } else if (Strings.A(name, ".png")) {
            return "image/png";
        } else if (Strings.A(name, ".gif")) {
            return "image/gif";
        } else if (Strings.A(name, ".webp")) {
            return "image/webp";
        } else if (Strings.A(name, ".bmp")) {
            return "image/bmp";
        } else if (Strings.A(name, ".mp4")) {
            return "video/mp4";
        } else if (Strings.A(name, ".mkv")) {
            return "video/x-matroska";
        } else if (Strings.A(name, ".mp3")) {
            return "audio/mpeg";
        } else if (Strings.A(name, ".wav")) {
            return "audio/wav";
        } else if (Strings.A(name, ".pdf")) {
            return "application/pdf";
        } else if (Strings.A(name, ".zip")) {
            return "application/zip";
        } else if (Strings.A(name, ".txt")) {
            return "text/plain";
        } else {
            return null;
        }
    }

    public static final long applyAlphaFactor(final long access, final float n) {
        // Only factors below 1 change the colour, by scaling its alpha. NaN and factors of 1 or
        // more return the colour unchanged.
        if (!Float.isNaN(n) && n < 1.0f) {
            return ArgbColor.b(access, ArgbColor.c(access) * n);
        }
        return access;
    }

    public static final void registerOwnerObserver(final ObservedNode node, final ActionTask block) {
        // The callback is created once per node and cached in node.k, so repeated registrations
        // reuse the same instance.
        SnapshotObserverCallback callback = node.k;
        if (callback == null) {
            callback = new SnapshotObserverCallback((ObserverTarget) node);
            node.k = callback;
        }
        final SnapshotObserver snapshotObserver = ((TouchView) node.requireOwner()).getSnapshotObserver();
        final ObserverCallback f = SnapshotObserverCallback.f;
        snapshotObserver.a.b(callback, f, block);
    }

    /**
     * Thresholds are powers of 1024. Locale.US keeps '.' as the decimal mark whatever the device
     * locale. Rounding can show the next unit's value: 1048575 gives "1024.0 KB". Negative sizes
     * fall through to the bytes form.
     */
    public static String formatFileSize(long size) {
        if (size >= 1073741824L) {
            return String.format(Locale.US, "%.2f GB",
                    Arrays.copyOf(new Object[]{Double.valueOf(size / 1024.0 / 1024.0 / 1024.0)}, 1));
        }
        if (size >= 1048576L) {
            return String.format(Locale.US, "%.1f MB",
                    Arrays.copyOf(new Object[]{Double.valueOf(size / 1024.0 / 1024.0)}, 1));
        }
        if (size >= 1024L) {
            return String.format(Locale.US, "%.1f KB", Arrays.copyOf(new Object[]{Double.valueOf(size / 1024.0)}, 1));
        }
        return size + " B";
    }

    public static void startNamedThread(String name, ActionTask block) {
        Thread thread = new BlockThread(block);
        // The name is set before start so the thread has it from its first instruction.
        thread.setName(name);
        thread.start();
    }

    public static final Rect toRect(final RectLike rectData) {
        // Fields map to Rect's left, top, right, bottom order.
        return new Rect(rectData.a, rectData.b, rectData.c, rectData.d);
    }

    public static final void unsupported() {
        throw new UnsupportedOperationException();
    }

    public abstract Typeface createFromFontInfo(Context context, FontEntry[] fonts);
}
