package unnamed;

import android.util.Log;

/**
 * Logger: writes to android.util.Log under the tag, and to the sink when one is set.
 */
public final class AppLog {
    public static volatile LogSink sink;

    public static void log(LogLevel level, String tag, String message) {
        if (level == LogLevel.WARN) {
            Log.w(tag, message);
        } else {
            Log.i(tag, message);
        }
        LogSink s = sink;
        if (s != null) {
            s.write(level, tag, message, null);
        }
    }

    public static void error(String tag, String message, Throwable thrown) {
        Log.e(tag, message, thrown);
        LogSink s = sink;
        if (s != null) {
            s.write(LogLevel.ERROR, tag, message, thrown);
        }
    }
}
