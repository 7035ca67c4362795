/*
 * Captures a throwable's class name, localized message and trimmed stack trace. It recurses
 * through the cause chain so that each cause becomes its own nested snapshot, trimmed the same
 * way.
 */
package app.log.trace;

public final class ThrowableSnapshot {
    public final ThrowableSnapshot cause;
    public final String className;
    public final String message;
    public final StackTraceElement[] stackTrace;

    public ThrowableSnapshot(Throwable th, StackTraceTrimmer stackTraceTrimmer) {
        this.message = th.getLocalizedMessage();
        this.className = th.getClass().getName();
        this.stackTrace = stackTraceTrimmer.trim(th.getStackTrace());
        Throwable cause = th.getCause();
        // Recursion stops where getCause returns null.
        this.cause = cause != null ? new ThrowableSnapshot(cause, stackTraceTrimmer) : null;
    }
}
