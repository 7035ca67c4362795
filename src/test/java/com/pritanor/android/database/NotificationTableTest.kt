/*
 * Stores push payloads in the notification database and reads them back through the table's
 * queries. An ordinary push is found by its trid. A scheduled one appears in the scheduled list
 * until NotificationStore's status update to "r" runs, after which that list comes back null
 * rather than empty.
 */
package com.pritanor.android.database

import androidx.test.core.app.ApplicationProvider
import com.pritanor.android.notification.NotificationStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.ref.WeakReference

/** A stored push is read back from its table; a scheduled one is listed until it is shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationTableTest {

    private val db = NotificationDatabase.getInstance(WeakReference(ApplicationProvider.getApplicationContext()))

    @Test
    fun storedNotificationIsReadBack() {
        val payload = """{"trid":"t1-AR","title":"Fare drop","message":"Dhaka to Cox's Bazar","deeplink":"app://flight"}"""
        // The trid is given both as the row's key and inside the JSON; the title and deeplink
        // checked below are read out of that JSON.
        assertTrue(db.notificationTable.insertNotification2("t1-AR", payload, 1))

        // `!!` fails the test with a NullPointerException if no row matches the trid.
        val data = db.notificationTable.getNotificationByTrId("t1-AR")!!
        assertEquals("Fare drop", data.mTitle)
        assertEquals("app://flight", data.mDeepLinkPath)
        assertTrue(db.notificationTable.findNotificationById2("t1-AR", 1))
        // An unknown trid gives null, not an exception.
        assertNull(db.notificationTable.getNotificationByTrId("other"))
    }

    @Test
    fun scheduledNotificationLeavesTheListOnceShown() {
        val payload = """{"trid":"s1","title":"Check in","scheduledDate":"2030-01-01 10:00:00","scheduledStatus":"s","publishedDate":"2029-12-31 10:00:00"}"""
        // The parsed data goes in next to the raw payload; if parsing returned null, `!!` fails
        // here.
        val data = NotificationStore().parseNotificationData(payload, 1)!!
        assertTrue(db.notificationTable.insertScheduledNotification("s1", payload, 1, data))
        // Exactly one scheduled row, s1, must be listed.
        assertEquals(listOf("s1"), db.notificationTable.getScheduledNotifications()!!.map { it.notificationData.mTrid })

        NotificationStore().updateNotificationStatus(ApplicationProvider.getApplicationContext(), "s1", "r")
        // Once s1's status is "r", the table gives null, not an empty list.
        assertNull(db.notificationTable.getScheduledNotifications())
    }
}
