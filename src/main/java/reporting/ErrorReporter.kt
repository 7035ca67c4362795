package reporting

import android.util.Log

/** Notes a failed request that a screen has just shown to the user, in the app's log. */
object ErrorReporter {
    fun onError() {
        Log.w("ErrorReporter", "request failed; the error was shown to the user")
    }
}
