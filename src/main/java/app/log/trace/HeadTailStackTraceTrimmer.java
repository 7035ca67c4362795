/*
 * Keeps the first and last frames of an overlong stack trace and drops the middle.
 */
package app.log.trace;

public final class HeadTailStackTraceTrimmer implements StackTraceTrimmer {
    private final int maxFrames = 1024;

    @Override
    public StackTraceElement[] trim(StackTraceElement[] stackTraceElementArr) {
        int length = stackTraceElementArr.length;
        int i = this.maxFrames;
        if (length <= i) {
            return stackTraceElementArr;
        }
        // With 1024, 512 frames come from each end; an odd limit would give the extra frame to the
        // head. For 3000 frames, indices 0 to 511 and 2488 to 2999 are kept.
        int i2 = i / 2;
        int i3 = i - i2;
        StackTraceElement[] stackTraceElementArr2 = new StackTraceElement[i];
        System.arraycopy(stackTraceElementArr, 0, stackTraceElementArr2, 0, i3);
        System.arraycopy(stackTraceElementArr, stackTraceElementArr.length - i2, stackTraceElementArr2, i3, i2);
        return stackTraceElementArr2;
    }
}
