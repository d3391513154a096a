package unnamed;

/**
 * Receives every line that AppLog writes.
 */
public interface LogSink {
    void write(LogLevel level, String tag, String message, Throwable thrown);
}
