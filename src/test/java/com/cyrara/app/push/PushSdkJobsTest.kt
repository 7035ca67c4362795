/*
 * Checks that the push SDK's own messaging service, rather than the app's, shows a data-only
 * payload whose values contain spaces as one tray notification. It uses PushJobsTest's message
 * builder, delivery wait and tray accessor.
 */
package com.cyrara.app.push

import com.cyrara.app.start.AppDriver
import com.google.firebase.messaging.RemoteMessage
import com.pritanor.android.notification.SMTFbMessagingService
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@LazyApplication(LazyLoad.ON)
class SdkPushWithSpacesIsShownTest : PushJobsTest() {
    /** The push SDK's own service shows its payload, whose values hold spaces, in the tray. */
    @Test
    fun sdkPushWithSpacesIsShown() {
        AppDriver()
        // Data only, with no gcm.n.e marker; the SDK reads the body from "message".
        val message: RemoteMessage = message(data = mapOf("trid" to "eid-1", "title" to "Eid fares to Cox's Bazar", "message" to "Return fares from BDT 9,999"))
        val service = Robolectric.buildService(SMTFbMessagingService::class.java).create().get()

        // Called on a worker thread, as Firebase calls it, while until() idles the main looper.
        val delivery = thread { service.onMessageReceived(message) }
        until { !delivery.isAlive }

        val shown = shadowOf(tray).allNotifications.single()
        assertEquals("Eid fares to Cox's Bazar", shadowOf(shown).contentTitle)
        assertEquals("Return fares from BDT 9,999", shadowOf(shown).contentText)
    }
}
