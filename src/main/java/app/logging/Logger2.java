/*
 * Logging calls by tag: info and warn take a message with arguments, error takes a throwable.
 */
package app.logging;

public interface Logger2 {

    void info(String tag, String msg, Object... args);

    void error(String tag, Throwable throwable);

    void warn(String tag, String msg, Object... args);
}
