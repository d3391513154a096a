/*
 * Exercises small numeric helpers used by the animation and colour code. They cover a step
 * quantizer driven by frame times, vector copying and a packed duration encoding that saturates.
 * They also cover colour-id normalization tied to the SDK level, float packing and alpha scaling.
 * Most tests are fixed input and output pairs, so the expected constants also serve as worked
 * examples of the bit layouts.
 */
package unnamed;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.os.Build;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AnimationEncodingTest {
    /**
     * Equals 2^62 − 1; addDurations clamps sums to plus or minus this value.
     */
    static final long INF = 4611686018427387903L;

    // Runs down to the target at 1 a step.
    static final VectorAnimation LINEAR = new VectorAnimation() {
        // Duration is the gap from start s to target t, and valueAt never goes below t.
        public long durationOf(FloatVector s, FloatVector t, FloatVector v) {
            return (long) (s.get(0) - t.get(0));
        }

        public FloatVector valueAt(long p, FloatVector s, FloatVector t, FloatVector v) {
            return new FloatVector1(Math.max(s.get(0) - p, t.get(0)));
        }

        public FloatVector velocityAt(long p, FloatVector s, FloatVector t, FloatVector v) {
            return new FloatVector1(-1f);
        }
    };

    @Test
    public void stepPassesDecreaseDownstream() {
        AnimatorState state = new AnimatorState(10f, LINEAR);
        List<Object> out = new ArrayList<>();
        Callback sink = v -> out.add(v);
        StepQuantizer q = new StepQuantizer(state, 2f, sink);
        q.accept(100L);
        assertSame(Unit.INSTANCE, q.accept(106L));
        assertEquals(-1f, state.velocity.value, 0f);
        new StepQuantizer(state, 0f, sink).accept(200L);
        // The NaN step throws before emitting, so the sink holds three values and lastFrameTime
        // stays at 200.
        assertThrows(IllegalStateException.class, () -> new StepQuantizer(state, Float.NaN, sink).accept(300L));
        assertEquals(Arrays.asList(0f, 3f, 7f), out);
        assertEquals(200L, state.lastFrameTime);
    }

    @Test
    public void startsUnscaledAndCopiesVectors() {
        AnimationState s = new AnimationState();
        assertEquals(1f, s.scaleX * s.scaleY, 0f);
        FloatVector v = AppUtils.copyVector(new FloatVector4(1f, 2f, 3f, 4f));
        assertEquals(4f, v.get(3) * v.get(0), 0f);
        assertEquals(Float.NEGATIVE_INFINITY, AppUtils.copyVector(AppUtils.negInfinity3).get(2), 0f);
    }

    @Test
    public void durationsEncodeAndSaturate() {
        // Values are stored doubled: 5 s is 5e9 ns, which gives 10e9 with the low bit clear.
        assertEquals(10_000_000_000L, AppUtils.durationToNanos(5, TimeUnitKind.SECONDS));
        // 5e12 s is too many nanoseconds, so it is kept as 5e15 ms, doubled and tagged with low
        // bit 1.
        assertEquals(10_000_000_000_000_001L, AppUtils.durationToNanos(5_000_000_000_000L, TimeUnitKind.SECONDS));
        assertEquals(Long.MAX_VALUE, AppUtils.durationToNanos(Long.MAX_VALUE, TimeUnitKind.DAYS));
        // Infinite results follow the same tagging: 2·INF + 1 is Long.MAX_VALUE, and 2·(−INF) + 1
        // is Long.MIN_VALUE + 3.
        assertEquals(Long.MIN_VALUE + 3, AppUtils.durationToNanos(Long.MIN_VALUE, TimeUnitKind.DAYS));
        // Long.MAX_VALUE ns falls outside the nanosecond range, so it becomes 9223372036854 ms,
        // doubled plus 1.
        assertEquals(18446744073709L, AppUtils.durationToNanos(Long.MAX_VALUE, TimeUnitKind.NANOSECONDS));
        assertEquals(7L, AppUtils.encodeInline(3));
        assertEquals(7L, AppUtils.addDurations(3, 4));
        assertEquals(INF, AppUtils.addDurations(INF - 1, 5));
        assertEquals(-INF, AppUtils.addDurations(5, -INF));
        assertEquals(0x7FFFFFFFFFFFC0DEL, AppUtils.addDurations(INF, -INF));
    }

    @Test
    public void colourIdsNormalize() {
        // Three half-float fields fill the top 48 bits, and 1023 fills the 10 bits from bit 6. The
        // low 6 bits are left free for the colour-space id that each line sets.
        long body = 0x3C00L << 48 | 0x3800L << 32 | 0x4000L << 16 | 1023L << 6;
        long srgb = 0xFFFF80FF00000000L;
        assertEquals(body | 19, AppUtils.normalizeColor(body | 20));
        assertEquals(body | 16, AppUtils.normalizeColor(body | 17));
        assertEquals(srgb, AppUtils.normalizeColor(body | 16));
        assertEquals(srgb, AppUtils.normalizeColor(body | 19));
        // Level 33 widens the set of ids that collapse to sRGB; the finally block restores 35 so
        // other tests see the usual level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 33);
        try {
            assertEquals(srgb, AppUtils.normalizeColor(body | 17));
            assertEquals(srgb, AppUtils.normalizeColor(body | 18));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void packsFloatsAlphaAndConfig() {
        assertEquals(0x3F80000040000000L, AppUtils.packFloats(1f, 2f));
        assertEquals(0x3F800000C0000000L, AppUtils2.packFloats(1f, -2f));
        long c = 0xFF11223300000000L;
        // An alpha of 0xFF times 0.5 is 127.5, which lands on 0x80.
        assertEquals(0x8011223300000000L, AppUtils2.applyAlphaFactor(c, 0.5f));
        assertEquals(c, AppUtils2.applyAlphaFactor(c, Float.NaN));
        // In the id-19 form, alpha is the 10-bit field: 1023 × 0.5 = 511.5, which gives 512.
        assertEquals(512L << 6 | 19, AppUtils2.applyAlphaFactor(1023L << 6 | 19, 0.5f));
        assertEquals(Bitmap.Config.ALPHA_8, AppUtils.toBitmapConfig(1));
        assertEquals(Bitmap.Config.RGBA_F16, AppUtils.toBitmapConfig(3));
        // An id of 9 falls through to ARGB_8888.
        assertEquals(Bitmap.Config.ARGB_8888, AppUtils.toBitmapConfig(9));
    }
}
