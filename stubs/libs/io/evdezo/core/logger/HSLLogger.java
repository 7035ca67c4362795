// Stand-in for io.evdezo.core.logger.HSLLogger, the in-app prompt SDK's logger (SDK core, not
// served by any registry). Members the prompt code calls only; writes to logcat.
package io.evdezo.core.logger;

import android.util.Log;

public final class HSLLogger {
    private static final String TAG = "HSL";

    private HSLLogger() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void printStackTrace(Throwable throwable) {
        Log.e(TAG, Log.getStackTraceString(throwable));
    }
}
