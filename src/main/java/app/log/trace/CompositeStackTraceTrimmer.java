/*
 * Cuts stack traces to at most 1024 frames by running the given trimmers in order until the length
 * fits. If they all leave it too long, a head-and-tail trimmer makes the final cut.
 */
package app.log.trace;

public final class CompositeStackTraceTrimmer implements StackTraceTrimmer {
    private final HeadTailStackTraceTrimmer fallback = new HeadTailStackTraceTrimmer();
    private final StackTraceTrimmer[] trimmers;

    public CompositeStackTraceTrimmer(StackTraceTrimmer... trimmerArr) {
        this.trimmers = trimmerArr;
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] stackTraceElementArr) {
        // Traces of 1024 frames or fewer come back as the same array, untouched.
        if (stackTraceElementArr.length <= 1024) {
            return stackTraceElementArr;
        }
        StackTraceElement[] stackTraceElementArr2 = stackTraceElementArr;
        for (StackTraceTrimmer stackTraceTrimmer : this.trimmers) {
            if (stackTraceElementArr2.length <= 1024) {
                break;
            }
            stackTraceElementArr2 = stackTraceTrimmer.trim(stackTraceElementArr2);
        }
        // Example: 3000 frames that the trimmers only bring down to 2000 end up as 1024 from the
        // fallback.
        return stackTraceElementArr2.length > 1024 ? this.fallback.trim(stackTraceElementArr2) : stackTraceElementArr2;
    }
}
