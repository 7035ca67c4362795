package analytics

import android.os.Bundle

/** Logs the search screens' Firebase Analytics events: a search button tap, a hotel search and a modified hotel search. */
object SearchEventLogger {
    @JvmStatic
    fun logSearchClick(product: String) {
        FirebaseAnalyticsProvider.get().logEvent("search_click", Bundle().apply { putString("product", product) })
    }

    @JvmStatic
    fun logHotelSearch() {
        FirebaseAnalyticsProvider.get().logEvent("hotel_search", Bundle())
    }

    @JvmStatic
    fun logHotelModifySearch() {
        FirebaseAnalyticsProvider.get().logEvent("hotel_modify_search", Bundle())
    }
}
