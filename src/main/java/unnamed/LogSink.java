package unnamed;

/**
 * Receives every line that Log2 writes.
 */
public interface LogSink {
    void write(LogLevel level, String tag, String message, Throwable thrown);
}
