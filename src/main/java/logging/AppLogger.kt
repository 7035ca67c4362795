package logging

import android.util.Log

/** Debug log of the app's own screens (the flight filter logs the filter body it applies). */
object AppLogger {
    fun info(message: String) {
        Log.i("AppLogger", message)
    }
}
