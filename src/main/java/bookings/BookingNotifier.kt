package bookings

import com.google.firebase.analytics.ktx.logEvent
import com.cyrara.app.data.PrefManager
import com.cyrara.app.utils.AnalyticsTracker

/** Records that a booking of [productType] ("HOTEL", ...) was created, with the user's region and currency. */
fun notifyBookingCreated(productType: String) {
    AnalyticsTracker.getFirebaseAnalytics()?.logEvent("booking_created") {
        param("product_type", productType)
        param("region", PrefManager.getRegion().regionString)
        param("currency", PrefManager.getCurrency())
    }
}
