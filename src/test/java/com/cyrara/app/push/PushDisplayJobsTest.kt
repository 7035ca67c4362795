/*
 * Checks that the app's messaging service shows a push exactly once when the push carries its
 * title and body both as notification keys and as data keys. The test builds the RemoteMessage
 * from a Bundle and hands it to a freshly created service on its own thread, the way Firebase
 * does. While that thread runs, the main looper is pumped, and afterwards the tray is read through
 * Robolectric's shadow.
 */
package com.cyrara.app.push

import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.cyrara.app.CyraRaApplication
import com.cyrara.app.services.FCMService
import com.cyrara.app.start.AppDriver
import com.cyrara.app.testing.ProcessReset
import com.cyrara.app.testing.StubServerRule
import com.google.firebase.messaging.RemoteMessage
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** How the app's messaging service (FCMService) shows pushes, as Firebase hands them over on a worker thread. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CyraRaApplication::class)
@LazyApplication(LazyLoad.ON)
class PushDisplayJobsTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun stop() = ProcessReset.run()

    /**
     * This is a getter, so each read looks the manager up again from the application context.
     */
    private val tray: NotificationManager
        get() = ApplicationProvider.getApplicationContext<CyraRaApplication>().getSystemService(NotificationManager::class.java)

    /** A push without a picture, carrying its text both as notification and as data, shows once in the tray. */
    @Test
    fun pushWithoutAPictureShowsOneNotification() {
        // The driver is built only for its init blocks, which grant INTERNET, give the active
        // network an internet capability and inject prefs; no activity is launched.
        AppDriver()
        val message = RemoteMessage(Bundle().apply {
            // gcm.n.e set to "1" marks the bundle as carrying a notification, so the gcm.n.* keys
            // are read as its title and body.
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Your flight DAC-CXB is confirmed")
            putString("gcm.n.body", "Booking ref CX7Q2 - have a good trip")
            // The same text again as plain data keys, so a handler reading either copy must still
            // post only one notification.
            putString("title", "Your flight DAC-CXB is confirmed")
            putString("body", "Booking ref CX7Q2 - have a good trip")
            putString("google.message_id", "m-1")
        })
        val service = Robolectric.buildService(FCMService::class.java).create().get()

        // Delivery runs off the main thread, which stays free to run whatever the service posts
        // back to it.
        val delivery = thread { service.onMessageReceived(message) }
        val end = System.currentTimeMillis() + 15_000
        // This stops when delivery ends or after 15 s; if the deadline passes first, the
        // assertions run while the thread may still be working.
        while (delivery.isAlive && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // single() fails the test on zero notifications as well as on two or more.
        val shown = shadowOf(tray).allNotifications.single()
        assertEquals("Your flight DAC-CXB is confirmed", shadowOf(shown).contentTitle)
        assertEquals("Booking ref CX7Q2 - have a good trip", shadowOf(shown).contentText)
    }
}
