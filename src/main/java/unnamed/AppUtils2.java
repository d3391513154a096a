/*
 * Static helpers for an Android UI layer. Two composable-style functions keep theme, color and
 * typography objects in composer slots, refresh them on each pass and publish them through
 * composition locals, registering a restart block so the same call can be replayed. Geometry
 * helpers pack two floats into a long, and isPointInEllipse reads its radii in that same layout;
 * another tests a point against a path by intersecting it with a tiny square. Other helpers score
 * equal-cell runs in a byte grid, build a StaticLayout with SDK-gated options, measure and place a
 * row of children, walk the view tree, and list, label and size files in an "APX" folder.
 */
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
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The class is abstract only because of createFromFontInfo; every method except that one is static
 * and is called without an instance.
 */
public abstract class AppUtils2 {
    public AppUtils2() {
        new ConcurrentHashMap<>();
    }

    /**
     * Slots read through rememberedValue() equal Markers.EMPTY when they are still empty. Those
     * slots are filled once with updateRememberedValue() and reused on later compositions.
     */
    public static final void ProvideAppTheme(Content content, Composer composer, int changed) {
        // Everything between startRestartGroup and endRestartGroup forms one restartable unit; the
        // block attached afterwards lets the composer rerun only this call.
        composer.startRestartGroup(-709502251);
        // When shouldExecute is false, the whole body is skipped and the earlier results stay in
        // their slots.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            ProvidableCompositionLocal configurationLocal = ConfigurationKey.LOCAL;
            Configuration configuration = (Configuration) composer.consume(configurationLocal);
            composer.startReplaceGroup(1967007413);
            Object[] inputs = new Object[0];
            // rememberedValue takes no key, so slots are matched by the order of calls; reordering
            // or making any remember block conditional would hand a slot to the wrong reader.
            Object remembered = composer.rememberedValue();
            EmptyMarker empty = Markers.EMPTY;
            if (remembered == empty) {
                remembered = new StateInit((byte) 27);
                composer.updateRememberedValue(remembered);
            }
            ActionTask init = (ActionTask) remembered;
            // The StateInit held in the slot above is passed as the initializer, so AppState is
            // built from it only when no saved value exists.
            AppState state = (AppState) Memo.rememberSaveable(inputs, AppState.SAVER, init, composer, 384);
            // state.configuration is refreshed from the current Configuration on every composition,
            // not only when the state is first created.
            state.configuration = (Configuration) composer.consume(configurationLocal);
            composer.endReplaceGroup(false);
            Object[] themeInputs = {configuration};
            SaveStep save = new SaveStep((byte) 16);
            // The save and restore steps form a Saver, so the Theme survives state saving;
            // restoreStep captures the current configuration and state.
            RestoreStep restoreStep = new RestoreStep(configuration, state, (byte) 9);
            Saver saver = new Saver(save, restoreStep, (byte) 21);
            // Both changed calls always run because of the non-short-circuit '|'; each one checks
            // a comparison slot, so skipping either would shift the slots that follow.
            boolean inputsChanged = composer.changed(configuration) | composer.changed(state);
            Object restore = composer.rememberedValue();
            // The restore factory is rebuilt whenever the configuration or state differs from the
            // last pass, so the theme initializer never closes over stale inputs.
            if (inputsChanged || restore == empty) {
                restore = new RestoreFactory(configuration, state, (byte) 11);
                composer.updateRememberedValue(restore);
            }
            Theme theme = (Theme) Memo.rememberSaveable(themeInputs, saver, (ActionTask) restore, composer, 0);
            // The theme is provided under the same local the configuration was read from, so
            // content inside ThemeBody reads the Theme where the outer code read a Configuration.
            Composer.CompositionLocalProvider(configurationLocal.provides(theme),
                    Composer.composableLambda(-412824043, new ThemeBody(content, theme, (byte) 6), composer),
                    composer, 56);
        } else {
            // Skipped pass: the composer jumps past this group and keeps what the previous pass
            // produced.
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing in the group can be invalidated; only then is
        // no replay block stored.
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            // The replay block keeps the original content and changed flags, so a later
            // recomposition calls this function with the same arguments.
            scopeUpdate.block = new RecomposeBlock(content, changed);
        }
    }

    public static final void ProvideColorScheme(Colors colorScheme, Typography typography, Content content,
            Composer composer, int changed) {
        composer.startRestartGroup(-1384429948);
        // dirty merges the caller's flags with a fresh change check on colorScheme: 4 when the
        // instance differs from the last pass, 2 otherwise; 0x10 is always added.
        int dirty = changed | (composer.changedInstance(colorScheme) ? 4 : 2) | 0x10;
        Typography resolvedTypography;
        // This test reads the merged dirty bits, so a new colorScheme instance by itself can force
        // the body to run.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            composer.startGroup(-127, 0, null, null);
            // The caller's typography is used only when bit 1 of changed is set and
            // getDefaultsInvalid() is false. Otherwise the value comes from TypographyKey.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                resolvedTypography = typography;
            } else {
                resolvedTypography = (Typography) composer.consume(TypographyKey.LOCAL);
            }
            composer.endGroup();
            Object obj = composer.rememberedValue();
            EmptyMarker empty = Markers.EMPTY;
            if (obj == empty) {
                // Built once, from the unwrapped value of each ArgbColor in colorScheme; on later
                // passes the slot already holds this Colors object and this constructor is not
                // reached.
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
                composer.updateRememberedValue(obj);
            }
            // Every field of the remembered Colors is overwritten with the current value from
            // colorScheme, so the object stays the same instance while its contents follow the
            // latest scheme.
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
            // The Typography slot follows the same pattern as Colors: one instance created from
            // the resolved typography on the first pass, then refreshed field by field.
            Object fontsObj = composer.rememberedValue();
            if (fontsObj == empty) {
                fontsObj = new Typography((TextStyle) resolvedTypography.a.getValue(),
                        (TextStyle) resolvedTypography.b.getValue(), (TextStyle) resolvedTypography.c.getValue(),
                        (TextStyle) resolvedTypography.d.getValue(), (TextStyle) resolvedTypography.e.getValue(),
                        (TextStyle) resolvedTypography.f.getValue(), (TextStyle) resolvedTypography.g.getValue(),
                        (TextStyle) resolvedTypography.h.getValue(), (TextStyle) resolvedTypography.i.getValue(),
                        (TextStyle) resolvedTypography.j.getValue(), (TextStyle) resolvedTypography.k.getValue(),
                        (TextStyle) resolvedTypography.l.getValue(), (TextStyle) resolvedTypography.m.getValue(),
                        (TextStyle) resolvedTypography.n.getValue());
                composer.updateRememberedValue(fontsObj);
            }
            Typography fonts = (Typography) fontsObj;
            // The copies read resolvedTypography, not the typography argument, so values from
            // TypographyKey are used whenever the caller's typography was not taken.
            fonts.a.setValue(resolvedTypography.a.getValue());
            fonts.b.setValue(resolvedTypography.b.getValue());
            fonts.c.setValue(resolvedTypography.c.getValue());
            fonts.d.setValue(resolvedTypography.d.getValue());
            fonts.e.setValue(resolvedTypography.e.getValue());
            fonts.f.setValue(resolvedTypography.f.getValue());
            fonts.g.setValue(resolvedTypography.g.getValue());
            fonts.h.setValue(resolvedTypography.h.getValue());
            fonts.i.setValue(resolvedTypography.i.getValue());
            fonts.j.setValue(resolvedTypography.j.getValue());
            fonts.k.setValue(resolvedTypography.k.getValue());
            fonts.l.setValue(resolvedTypography.l.getValue());
            fonts.m.setValue(resolvedTypography.m.getValue());
            fonts.n.setValue(resolvedTypography.n.getValue());
            // Only the value read from colors.F is tracked here; a change to it, or an empty slot,
            // rebuilds the ColorHolder, while changes to other fields leave it in place.
            boolean colorChanged = composer.changed(((ArgbColor) colors.F.getValue()).a);
            Object holder = composer.rememberedValue();
            if (colorChanged || holder == empty) {
                holder = new ColorHolder(((ArgbColor) colors.F.getValue()).a);
                composer.updateRememberedValue(holder);
            }
            ColorHolder colorHolder = (ColorHolder) holder;
            // Four locals are provided together, and the content lambda runs with them in scope;
            // ContentAlpha.FULL is provided on every pass regardless of the inputs.
            Composer.CompositionLocalProvider(new ProvidedValue[]{ColorSchemeKey.LOCAL.provides(colors),
                    TypographyKey.LOCAL.provides(fonts), HighlightColorKey.LOCAL.provides(colorHolder),
                    ContentAlphaKey.LOCAL.provides(ContentAlpha.FULL)},
                    Composer.composableLambda(-1273259580, new RecomposeBlock(content), composer), composer, 48);
        } else {
            composer.skipToGroupEnd();
            // On a skipped pass no lookup is done, so the caller's typography is what the replay
            // block below captures.
            resolvedTypography = typography;
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            // The replay block receives resolvedTypography, so a rerun starts from the value used
            // in this pass.
            scopeUpdate.block = new ColorBlock(colorScheme, resolvedTypography, content, changed, (byte) 2);
        }
    }

    // Packs two floats into one long: the first in the high 32 bits, the second in the low 32 bits.
    public static final long packFloats(final float val1, final float val2) {
        // Example: packFloats(1.0f, 2.0f) gives 0x3F80000040000000, since the raw bits are
        // 0x3F800000 and 0x40000000.
        long l = Float.floatToRawIntBits(val1);
        l <<= 32;
        // The mask keeps a negative second float from sign-extending into the high half, where it
        // would overwrite the first value.
        return l | (Float.floatToRawIntBits(val2) & 0xFFFFFFFFL);
    }

    // Penalty for runs of five or more equal cells along rows (horizontal) or columns.
    public static int countRunPenalty(ByteGrid grid, boolean horizontal) {
        // Example: the row 0,0,0,0,0,0,0,1 has a run of seven zeros and adds 7 - 2 = 5; a run of
        // exactly five adds 3; a run of four adds nothing.
        int width = grid.width;
        int height = grid.height;
        int outer = horizontal ? height : width;
        int inner = horizontal ? width : height;
        byte[][] cells = grid.cells;
        int penalty = 0;
        for (int line = 0; line < outer; line++) {
            // previous starts at -1; if the first cell is -1, run goes from 0 to 1 through the
            // increment, which matches what the reset branch would set.
            byte previous = -1;
            int run = 0;
            for (int cell = 0; cell < inner; cell++) {
                byte value;
                if (horizontal) {
                    value = cells[line][cell];
                } else {
                    value = cells[cell][line];
                }
                if (value == previous) {
                    run++;
                } else {
                    if (run >= 5) {
                        run -= 2;
                        penalty += run;
                    }
                    run = 1;
                    previous = value;
                }
            }
            // A run that reaches the end of a line is never closed by a differing cell, so it is
            // scored here before the next line resets run.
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
        // Each check calls Errors.fail with its own message before the builder sees the value; end
        // must lie between 0 and the text length, inclusive.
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
        // The layout always covers text from offset 0 up to end.
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, end, paint, width);
        builder.setTextDirection(textDir);
        builder.setAlignment(align);
        builder.setMaxLines(maxLine);
        builder.setEllipsize(ellipsize);
        builder.setEllipsizedWidth(ellipsizedWidth);
        // An extra spacing of 0 and a multiplier of 1.0 add no space between lines beyond the
        // font's own.
        builder.setLineSpacing(0.0f, 1.0f);
        builder.setIncludePad(includePad);
        builder.setBreakStrategy(breakStrategy);
        builder.setHyphenationFrequency(hyphenationFrequency);
        // Passing null for both indent arrays gives every line zero left and right indent.
        builder.setIndents(null, null);
        // Options newer than the device's SDK_INT are left out: below 26 justificationMode is
        // ignored, and below 33 both line-break style arguments are ignored.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 26) {
            // Calls needing a newer level go through the API26, API28, API33 and API35 helpers,
            // each reached only after its SDK_INT check passes.
            API26.setJustificationMode(builder, justificationMode);
        }
        if (sdk >= 28) {
            API28.setUseLineSpacingFromFallbacks(builder);
        }
        if (sdk >= 33) {
            API33.setLineBreakConfig(builder, lineBreakStyle, lineBreakWordStyle);
        }
        if (sdk >= 35) {
            API35.setUseBoundsForWidth(builder);
        }
        return builder.build();
    }

    /**
     * Returns one of five fixed strings according to the extension group matched through
     * String.endsWith. Image extensions are checked first, then video, audio and documents. Any other
     * name, including one with no extension, gets the last string.
     */
    public static String iconForFileName(String fileName) {
        final String icon;
        // Matching is case-sensitive and covers only the suffix: "PHOTO.JPG" fails every check and
        // falls through to the final string.
        boolean isImage = fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".png") || fileName.endsWith(".gif") || fileName.endsWith(".bmp") || fileName.endsWith(".webp") || fileName.endsWith(".svg");
        if (isImage) {
            icon = "\uD83D\uDDBC\uFE0F";
        } else {
            boolean isVideo = fileName.endsWith(".mp4") || fileName.endsWith(".mkv") || fileName.endsWith(".avi") || fileName.endsWith(".mov") || fileName.endsWith(".flv") || fileName.endsWith(".wmv");
            if (isVideo) {
                icon = "\uD83C\uDFAC";
            } else {
                boolean isAudio = fileName.endsWith(".mp3") || fileName.endsWith(".wav") || fileName.endsWith(".flac") || fileName.endsWith(".aac") || fileName.endsWith(".ogg") || fileName.endsWith(".m4a");
                if (isAudio) {
                    icon = "\uD83C\uDFB5";
                } else {
                    boolean isDocument = fileName.endsWith(".pdf") || fileName.endsWith(".doc") || fileName.endsWith(".docx") || fileName.endsWith(".xls") || fileName.endsWith(".xlsx") || fileName.endsWith(".ppt") || fileName.endsWith(".pptx") || fileName.endsWith(".txt") || fileName.endsWith(".csv") || fileName.endsWith(".md");
                    if (isDocument) {
                        icon = "\uD83D\uDCC4";
                    } else {
                        // Fallback for every name that matched no group, including names without a
                        // dot.
                        icon = "\uD83D\uDCE6";
                    }
                }
            }
        }
        return icon;
    }

    // Picks the font closest to regular weight (400), preferring upright over italic on ties.
    public static FontEntry findBestFont(FontEntry[] fonts) {
        // An empty array leaves best null and returns null.
        FontEntry best = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontEntry font : fonts) {
            // Example: weight 500 upright scores 200, weight 300 italic scores 201, so the upright
            // 500 wins; doubling the distance makes any one-step weight difference outweigh
            // italic.
            int score = Math.abs(font.weight - 400) * 2 + (font.italic ? 1 : 0);
            // The strict '>' keeps the earlier entry when two scores are equal.
            if (best == null || bestScore > score) {
                best = font;
                bestScore = score;
            }
        }
        return best;
    }

    public static final SavedStateOwner findSavedStateRegistryOwner(View view) {
        // Starting at view, each step checks the tag under view_tree_saved_state_registry_owner
        // and returns the first tag that is a SavedStateOwner.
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
            // The walk stops when the parent is null or is not a View, so the result is null when
            // no ancestor carries the tag.
            ViewParent parent = ViewCompatHelper.getParentOrNull(view2);
            if (parent instanceof View) {
                view2 = (View) parent;
            } else {
                view2 = null;
            }
        }
        return null;
    }

    public static final boolean pathContainsPoint(final PathHolder pathHolder, final float x, final float y) {
        // The point is widened into a square 0.01 units on each side, because a path intersection
        // needs an area, not a single point.
        final float half = 0.005f;
        final float left = x - half;
        final float top = y - half;
        final float right = x + half;
        final float bottom = y + half;
        final PathHolder square = PathFactory.create();
        final Path squarePath = square.path;
        // The NaN check runs before the rectangle is set, so a NaN coordinate is reported through
        // Errors.fail first.
        if (Float.isNaN(left) || Float.isNaN(top) || Float.isNaN(right) || Float.isNaN(bottom)) {
            Errors.fail("Invalid rectangle, make sure no value is NaN");
        }
        // The RectF on the square holder is created only when missing and reused otherwise.
        if (square.rect == null) {
            square.rect = new RectF();
        }
        square.rect.set(left, top, right, bottom);
        squarePath.addRect(square.rect, Path.Direction.CCW);
        final PathHolder intersection = PathFactory.create();
        final Path intersectionPath = intersection.path;
        // The caller's path and the square are combined by op with mode 1 into the intersection
        // holder; the point counts as inside when the result path is non-empty.
        intersection.op(pathHolder, square, 1);
        final boolean empty = intersectionPath.isEmpty();
        // Both temporary paths are reset after the emptiness test, so the answer is read before
        // any reset.
        intersectionPath.reset();
        squarePath.reset();
        return !empty;
    }

    /**
     * radii holds two radii in the packFloats layout. The high half is divided against the x
     * offset (x - centerX) and the low half against the y offset (y - centerY).
     */
    public static final boolean isPointInEllipse(final float x, final float y, final float centerX, final float centerY, final long radii) {
        // Example: radii packFloats(10, 5) with dx 6 and dy 3 gives 36/100 + 9/25 = 0.72, which is
        // at most 1, so the point is inside.
        final float dx = x - centerX;
        final float dy = y - centerY;
        final float radiusX = Float.intBitsToFloat((int) (radii >> 32));
        final float radiusY = Float.intBitsToFloat((int) (radii & 0xFFFFFFFFL));
        // With a zero radius and a zero offset, 0/0 is NaN and the comparison with NaN is false,
        // so the method returns false.
        return dy * dy / (radiusY * radiusY) + dx * dx / (radiusX * radiusX) <= 1.0f;
    }

    public static List listAppFiles(Context context) {
        // When external storage is unavailable, getExternalFilesDir returns null and the app's
        // internal files directory is used.
        File baseDir = context.getExternalFilesDir(null);
        if (baseDir == null) {
            baseDir = context.getFilesDir();
        }

        // listFiles returns null when "APX" is missing or is not a directory; that case gives an
        // immutable empty list.
        File[] files = new File(baseDir, "APX").listFiles();
        if (files == null) {
            return Collections.emptyList();
        }
        List list = new ArrayList();
        for (File file : files) {
            // Only regular files are kept; subdirectories are skipped and their contents are not
            // searched.
            if (file.isFile()) {
                list.add(file);
            }
        }
        // The result is the sorted list returned by Lists.sortedWith with a FileComparator.
        return Lists.sortedWith(list, new FileComparator((byte) 8));
    }

    /**
     * Measures children in order against the main-axis space still left, then computes the
     * container size and positions through the policy. Example: mainAxisMax 100, spacing 8, two
     * children of 40. After the first child used = 48; after the second used = 96; the final size
     * is 96 - 8 = 88.
     */
    public static FlowResult measureAndArrange(final FlowPolicy policy, final int mainAxisMin, final int crossAxisMin,
            final int mainAxisMax, final int crossAxisMax, final int spacing, final ArrangementSpec arrangement,
            final List list, final Placeable[] array, final int count) {
        // mainSizes collects each child's main-axis size in order; arrange later turns them into
        // the entries of positions.
        final int[] mainSizes = new int[count];
        int used = 0;
        int gap = 0;
        int max = 0;
        int childMax;
        for (int i = 0; i < count; i++) {
            final Measurable measurable = (Measurable) list.get(i);
            measurable.getParentData();
            final int remaining = mainAxisMax - used;
            Placeable measured;
            // A non-null entry in array is already measured and is reused without another measure
            // call; the loop writes each result back into array.
            final Placeable placeable = measured = array[i];
            if (placeable == null) {
                // An unbounded main axis stays unbounded for each child; otherwise the child gets
                // what is left, floored at 0 once earlier children overflow.
                if (mainAxisMax == Integer.MAX_VALUE) {
                    childMax = Integer.MAX_VALUE;
                }
                else if (remaining >= 0) {
                    childMax = remaining;
                }
                else {
                    childMax = 0;
                }
                measured = measurable.measure(policy.createConstraints(childMax, crossAxisMax));
            }
            final int childMain = policy.mainAxisSize(measured);
            final int childCross = policy.crossAxisSize(measured);
            mainSizes[i] = childMain;
            // The gap after a child is capped by the space left after it, so gaps never push used
            // past mainAxisMax.
            gap = Math.min(spacing, Math.max(remaining - childMain, 0));
            used += childMain + gap;
            max = Math.max(max, childCross);
            array[i] = measured;
        }
        // The gap after the last child is removed, and the result is raised to mainAxisMin; with
        // no children used and gap are 0, so the size is mainAxisMin.
        final int mainSize = Math.max(Math.max(used - gap, 0), mainAxisMin);
        // The cross size is the tallest child, raised to crossAxisMin, where a negative minimum
        // counts as 0.
        final int crossSize = Math.max(max, Math.max(crossAxisMin, 0));
        final int[] positions = new int[count];
        policy.arrange(mainSize, mainSizes, positions, arrangement);
        return policy.place(array, arrangement, positions, mainSize, crossSize);
    }

    public static String getMimeType(String name) {
        // Checks run in order with case-sensitive suffixes, so ".APK" or ".JPG" return null.
        if (name.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        } else if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (name.endsWith(".png")) {
            return "image/png";
        } else if (name.endsWith(".gif")) {
            return "image/gif";
        } else if (name.endsWith(".webp")) {
            return "image/webp";
        } else if (name.endsWith(".bmp")) {
            return "image/bmp";
        } else if (name.endsWith(".mp4")) {
            return "video/mp4";
        } else if (name.endsWith(".mkv")) {
            return "video/x-matroska";
        } else if (name.endsWith(".mp3")) {
            return "audio/mpeg";
        } else if (name.endsWith(".wav")) {
            return "audio/wav";
        } else if (name.endsWith(".pdf")) {
            return "application/pdf";
        } else if (name.endsWith(".zip")) {
            return "application/zip";
        } else if (name.endsWith(".txt")) {
            return "text/plain";
        } else {
            // Unlisted extensions, including ".svg", ".mov" and ".docx", give null, so callers
            // must handle a missing type.
            return null;
        }
    }

    public static final long applyAlphaFactor(final long color, final float factor) {
        // A NaN factor or one of at least 1.0 returns color unchanged; otherwise the alpha is
        // scaled, so alpha 0.8 with factor 0.5 becomes 0.4.
        if (!Float.isNaN(factor) && factor < 1.0f) {
            return ArgbColor.copyWithAlpha(color, ArgbColor.alpha(color) * factor);
        }
        return color;
    }

    public static final void registerOwnerObserver(final ObservedNode node, final ActionTask block) {
        // The callback is created once per node and cached in node.observerCallback, so repeated registrations
        // reuse the same instance.
        SnapshotObserverCallback callback = node.observerCallback;
        if (callback == null) {
            callback = new SnapshotObserverCallback((ObserverTarget) node);
            node.observerCallback = callback;
        }
        // requireOwner's result is cast to TouchView, so the node's owner must be a TouchView for
        // this call to succeed.
        final SnapshotObserver snapshotObserver = ((TouchView) node.requireOwner()).getSnapshotObserver();
        final ObserverCallback onChanged = SnapshotObserverCallback.ON_CHANGED;
        // block, the cached callback and the shared ON_CHANGED handler are handed together to
        // observeReads on the owner's snapshot observer.
        snapshotObserver.reads.observeReads(callback, onChanged, block);
    }

    public static String formatFileSize(long size) {
        // Thresholds are powers of 1024; Locale.US keeps a dot as the decimal separator on any
        // device.
        if (size >= 1073741824L) {
            return String.format(Locale.US, "%.2f GB",
                    size / 1024.0 / 1024.0 / 1024.0);
        }
        if (size >= 1048576L) {
            return String.format(Locale.US, "%.1f MB",
                    size / 1024.0 / 1024.0);
        }
        if (size >= 1024L) {
            // Rounding can show the next unit's limit: 1048575 bytes is just under 1 MB and prints
            // "1024.0 KB".
            return String.format(Locale.US, "%.1f KB", size / 1024.0);
        }
        // Below 1024, and for negative sizes, the raw number is printed, so -5 gives "-5 B".
        return size + " B";
    }

    public static void startNamedThread(String name, ActionTask block) {
        Thread thread = new BlockThread(block);
        // The name is set before start, so the thread carries it from the moment it begins
        // running.
        thread.setName(name);
        thread.start();
    }

    public static final Rect toRect(final IntBounds rectData) {
        // The four bounds are copied field by field in left, top, right, bottom order into a new
        // Rect.
        return new Rect(rectData.left, rectData.top, rectData.right, rectData.bottom);
    }

    public static final void unsupported() {
        // Throws on every call and never returns normally.
        throw new UnsupportedOperationException();
    }

    /**
     * Each concrete subclass supplies the actual Typeface creation from a context and an array of
     * font entries.
     */
    public abstract Typeface createFromFontInfo(Context context, FontEntry[] fonts);
}
