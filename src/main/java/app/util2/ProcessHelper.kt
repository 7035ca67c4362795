/*
 * Returns the current process's name from the platform's Application.getProcessName.
 */
package app.util2

import android.app.Application

internal object ProcessHelper {

    fun currentProcessName(): String {
        return Application.getProcessName()
    }
}
