package analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.cyrara.app.CyraRaApplication

/** The Firebase Analytics client for the application context. */
object FirebaseAnalyticsProvider {
    @JvmStatic
    fun get(): FirebaseAnalytics = FirebaseAnalytics.getInstance(CyraRaApplication.appContext)
}
