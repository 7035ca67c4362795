package com.pritanor.android.notification

import android.content.Context
import com.pritanor.android.database.NotificationDatabase
import com.pritanor.android.notification.models.SMTNotificationData
import java.lang.ref.WeakReference

/** Reads payloads into notification data and keeps their schedule status in the database. */
class NotificationStore {

    fun parseNotificationData(payload: String, source: Int): SMTNotificationData? =
        NotificationDataParser().parse(payload, source)

    /** Stores the payloads not stored yet (each once per trid); display: also shows them. */
    fun saveNotifications(context: Context, payloads: List<String>, source: Int, display: Boolean) {
        val database = NotificationDatabase.getInstance(WeakReference(context))
        for (payload in payloads) {
            val data = parseNotificationData(payload, source) ?: continue
            if (database.isDisplayed(data.mTrid, source) || !database.insert(data.mTrid, payload, source)) continue
            if (display) NotificationDisplayer(NotificationRenderer()).display(context, payload, source)
        }
    }

    /** Sets the schedule status ("s" scheduled, "r" rendered, "c" collapsed) of the row for trid. */
    fun updateNotificationStatus(context: Context, trid: String, status: String) {
        NotificationDatabase.getInstance(WeakReference(context)).notificationTable
            .updateScheduledPNStatus2(trid, status)
    }
}
