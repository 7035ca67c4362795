package tracking

import analytics.FirebaseAnalyticsProvider
import android.os.Bundle

/** Logs the Firebase Analytics event for applying the hotel filters. */
object HotelFilterLogger {
    @JvmStatic
    fun logHotelFilter() {
        FirebaseAnalyticsProvider.get().logEvent("hotel_filter", Bundle())
    }
}
