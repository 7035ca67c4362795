package v4

import androidx.lifecycle.Observer
import com.cyrara.app.data.PrefManager

/** The onboarding splash's session check: a token the server no longer accepts ends the session. */
class SplashNavigationObserver : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (!value) {
            PrefManager.clearSession()
        }
    }
}
