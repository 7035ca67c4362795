package app.observers

import android.content.Intent
import androidx.lifecycle.B_2
import com.cyrara.app.data.models.responses.onboarding.AppUpdater
import com.cyrara.app.view.SplashActivity
import com.cyrara.app.view.app_update.AppUpdateDialogActivity

/**
 * function_index selects the branch: 0, the only one any caller passes, is the splash's version
 * check, with target the SplashActivity.
 */
class DataStateObserver(target: Any, function_index: Int) : B_2 {
    val target: Any = target
    val function_index: Int = function_index
    override fun a(it: Any?) {
        when (function_index) {
            0 -> {
                val target1 = target as SplashActivity
                val response = it as AppUpdater?
                val versionCode = "release"
                val DEFAULT_STATE = SplashActivity.DEFAULT_STATE
                if (response != null) {
                    // Falls back to the current version code when the server value is missing or not a number
                    val intVal: Int = response.version?.toIntOrNull() ?: 184
                    // Opens the update dialog only when the server version is above 184. For
                    // example, "185" opens it, while "184" or a non-numeric value proceeds.
                    if (versionCode != "debug" && intVal > 184) {
                        val intent = Intent(target1, AppUpdateDialogActivity::class.java)
                        intent.putExtra("hsrtusrtyuhaergh", response)
                        target1.startActivity(intent)
                        // The second argument of 0 leaves the outgoing screen without an exit
                        // animation.
                        target1.overridePendingTransition(2130771980, 0)
                    } else {
                        target1.proceedToNextScreen()
                    }
                } else {
                    // A missing response still moves on, so the update check never holds up the
                    // next screen.
                    target1.proceedToNextScreen()
                }
            }
        }
    }
}
