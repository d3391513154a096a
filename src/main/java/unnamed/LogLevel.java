/*
 * The three severities a LogSink receives with each line.
 */
package unnamed;

public enum LogLevel {
    INFO,
    WARN,
    ERROR
}
