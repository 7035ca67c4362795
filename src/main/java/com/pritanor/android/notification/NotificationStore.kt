package com.pritanor.android.notification

import android.content.Context
import com.pritanor.android.database.NotificationDatabase
import com.pritanor.android.notification.models.SMTNotificationData
import java.lang.ref.WeakReference

/** Reads payloads into notification data and keeps their schedule status in the database. */
class NotificationStore {

    fun parseNotificationData(payload: String, source: Int): SMTNotificationData? =
        NotificationDataParser().parse(payload, source)

    /** Sets the schedule status ("s" scheduled, "r" rendered, "c" collapsed) of the row for trid. */
    fun updateNotificationStatus(context: Context, trid: String, status: String) {
        NotificationDatabase.getInstance(WeakReference(context)).notificationTable
            .updateScheduledPNStatus2(trid, status)
    }
}
