package unnamed;

public final class SharedHelpers {
    // Thread context of a coroutine: the context of the block running on this thread.
    public static final ThreadLocal<ExecutionContext> THREAD_CONTEXT = new ThreadLocal<>();

    // No context element here carries a job that could be cancelled, so there is nothing to stop.
    public static void checkCompletion(ExecutionContext context) {
    }

    // Makes the context this thread's context and returns the one it replaces.
    public static Object updateThreadContext(ExecutionContext context, Object countOrElement) {
        ExecutionContext old = THREAD_CONTEXT.get();
        THREAD_CONTEXT.set(context);
        return old;
    }

    public static void restoreThreadContext(ExecutionContext context, Object oldValue) {
        THREAD_CONTEXT.set((ExecutionContext) oldValue);
    }

    // Colour conversion. A colour outside sRGB holds red, green and blue as half floats
    // in bits 48, 32 and 16 up; each is clamped to 0..1 and the sRGB colour keeps ARGB in the high
    // 32 bits with id 0.
    public static long convertColorFallback(long colour) {
        int argb = toByte(ArgbColor.alpha(colour)) << 24
                | toByte(android.util.Half.toFloat((short) (colour >>> 48))) << 16
                | toByte(android.util.Half.toFloat((short) (colour >>> 32))) << 8
                | toByte(android.util.Half.toFloat((short) (colour >>> 16)));
        return (long) argb << 32;
    }

    // NaN rounds to 0.
    private static int toByte(float channel) {
        return Math.round(Math.max(0.0f, Math.min(channel, 1.0f)) * 255.0f);
    }
}
