// Stand-in for the Segment CleverTap integration (com.clevertap.android:clevertap-segment-android), which no
// registry serves: forwards Segment's identify, track and screen calls to CleverTap's default instance.
// Segment creates it only when the project's Segment settings name "CleverTap".
package com.segment.analytics.android.integrations.clevertap

import com.clevertap.android.sdk.CleverTapAPI
import com.segment.analytics.Analytics
import com.segment.analytics.ValueMap
import com.segment.analytics.integrations.IdentifyPayload
import com.segment.analytics.integrations.Integration
import com.segment.analytics.integrations.ScreenPayload
import com.segment.analytics.integrations.TrackPayload

class CleverTapIntegration(private val cleverTap: CleverTapAPI) : Integration<CleverTapAPI>() {
    override fun identify(identify: IdentifyPayload) {
        val profile = HashMap<String, Any>()
        identify.traits().forEach { (key, value) -> if (value != null) profile[key] = value }
        identify.userId()?.let { profile["Identity"] = it }
        cleverTap.onUserLogin(profile)
    }

    override fun track(track: TrackPayload) {
        val properties = HashMap<String, Any>()
        track.properties().forEach { (key, value) -> if (value != null) properties[key] = value }
        // Every event goes out here as a plain pushEvent, while the published integration turns
        // Segment's "Order Completed" event into a CleverTap charged event.
        cleverTap.pushEvent(track.event(), properties)
    }

    override fun screen(screen: ScreenPayload) {
        screen.name()?.let { cleverTap.recordScreen(it) }
    }

    override fun getUnderlyingInstance(): CleverTapAPI = cleverTap

    companion object {
        @JvmField
        val FACTORY: Integration.Factory = object : Integration.Factory {
            override fun create(settings: ValueMap, analytics: Analytics): Integration<*>? =
                CleverTapAPI.getDefaultInstance(analytics.application)?.let { CleverTapIntegration(it) }

            override fun key(): String = "CleverTap"
        }
    }
}
