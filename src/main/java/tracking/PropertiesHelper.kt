package tracking

import com.cyrara.app.utils.AnalyticsTracker
import com.segment.analytics.Properties

/** Adds the signed-in user's email and the platform to a Segment event's properties. */
object PropertiesHelper {
    @JvmStatic
    fun putKeyValues(properties: Properties, emailKey: String, platformKey: String, platform: String): Properties =
        properties.putValue(emailKey, AnalyticsTracker.email).putValue(platformKey, platform)
}
