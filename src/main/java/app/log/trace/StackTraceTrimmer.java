/*
 * Maps a stack trace to a trimmed array, or to the same one.
 */
package app.log.trace;

public interface StackTraceTrimmer {
    StackTraceElement[] trim(StackTraceElement[] stackTraceElementArr);
}
