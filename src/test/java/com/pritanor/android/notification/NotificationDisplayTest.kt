/*
 * Drives one push from display to tap. NotificationDisplayer, with a NotificationRenderer, posts
 * the payload to Robolectric's shadow NotificationManager, and the notification table then reports
 * p1 as not clicked. The extras of the tap's saved content intent go straight to
 * SMTPNActionReceiver. After the receiver runs, p1 counts as clicked, an activity has been started
 * with the deeplink as its data, and the tray is empty.
 */
package com.pritanor.android.notification

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.pritanor.android.database.NotificationDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.ref.WeakReference

/** A push payload lands in the tray; a tap on it opens its deep link and counts as a click. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationDisplayTest {

    @Test
    fun shownNotificationOpensItsDeepLinkOnTap() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val payload = """{"trid":"p1","title":"Your flight is confirmed","message":"DAC-CXB 10:00","deeplink":"https://cyrara.example/flight/list"}"""
        NotificationDisplayer(NotificationRenderer()).display(app, payload, 1, false)

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // `single()` fails if the display posted no notification or more than one.
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("Your flight is confirmed", shadowOf(shown).contentTitle)
        val table = NotificationDatabase.getInstance(WeakReference(app)).notificationTable
        assertFalse(table.isNotificationClicked("p1"))

        // The tap's intent (through SMTDeeplinkActivity) reaches the receiver with the same extras.
        val tap = shadowOf(shown.contentIntent).savedIntent
        // A fresh Intent carries only the tap's extras, without its action or target.
        SMTPNActionReceiver().onReceive(app, Intent().putExtras(tap.extras!!))

        assertTrue(table.isNotificationClicked("p1"))
        // The next started activity is the one the receiver opened, and its data string must equal
        // the payload's deeplink.
        assertEquals("https://cyrara.example/flight/list", shadowOf(app).nextStartedActivity.dataString)
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }
}
