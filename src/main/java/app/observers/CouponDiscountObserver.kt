package app.observers

import androidx.lifecycle.Observer
import com.cyrara.app.view.SplashActivity

/** The splash's token check: hands the server's answer to the splash, which then moves on. */
class CouponDiscountObserver(val target: Any, val function_index: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        SplashActivity.handleConsentChanged(target as SplashActivity, value)
    }
}
