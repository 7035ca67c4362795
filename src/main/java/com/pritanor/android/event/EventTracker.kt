/*
 * Keeps one process-wide tracker on the application context, which writes user actions on
 * notifications into the SDK database and logs each one. Clicks and dismissals set a flag on the
 * notification row for the trid, inbox events update the inbox table's status, and deliveries are
 * only logged. Each call reaches the database through NotificationDatabase.getInstance, which
 * creates it on first use. The writes run on the caller's thread.
 */
package com.pritanor.android.event

import android.content.Context
import com.pritanor.android.database.NotificationDatabase
import com.pritanor.android.logger.SMTLogger
import com.pritanor.android.notification.models.SMTNotificationData
import java.lang.ref.WeakReference

/** Records what the user did with a notification on its stored row, and logs the event. */
class EventTracker private constructor(private val context: Context) {

    private val tag = "EventTracker"

    fun trackClick(
        trid: String,
        pnMeta: String?,
        deeplink: String,
        source: Int,
        attributes: HashMap<String, String>,
        isScheduledPN: Int
    ) {
        // Sets the isClicked flag on the row keyed by trid before logging; the other click details
        // only reach the log.
        NotificationDatabase.getInstance(WeakReference(context)).notificationTable
            .updateNotification2(trid, "isClicked", true)
        SMTLogger.i(tag, "clicked trid=$trid source=$source scheduled=$isScheduledPN deeplink=$deeplink meta=$pnMeta $attributes")
    }

    /** A notification reached the device (shown, or scheduled to be). */
    fun track(trid: String, payload: String, source: Int, data: SMTNotificationData) {
        SMTLogger.i(tag, "delivered trid=$trid source=$source type=${data.mNotificationType} scheduled=${data.mIsScheduledPN} size=${payload.length}")
    }

    /** An inbox message's status changed: 1 delivered, 2 viewed, 3 clicked, 4 dismissed. */
    fun trackEvent(trid: String, pnMeta: String?, eventCode: Int) {
        // eventCode is stored as the message's status as given; the codes are listed in the
        // comment above.
        NotificationDatabase.getInstance(WeakReference(context)).appInboxTable.updateInboxMessageStatus(trid, eventCode)
        SMTLogger.i(tag, "inbox event $eventCode trid=$trid meta=$pnMeta")
    }

    fun trackDismiss(trid: String) {
        // Sets the isDismissed flag on the row keyed by trid, as FilterAdapter.handleDeleteAction
        // asks when a notification is swiped away.
        NotificationDatabase.getInstance(WeakReference(context)).notificationTable
            .updateNotification2(trid, "isDismissed", true)
        SMTLogger.i(tag, "dismissed trid=$trid")
    }

    companion object {
        @Volatile
        private var instance: EventTracker? = null

        /**
         * Double-checked locking on the volatile field. Only the first caller's context is used,
         * and its application context is kept so the singleton holds no activity.
         */
        fun getInstance(context: Context): EventTracker =
            instance ?: synchronized(this) {
                instance ?: EventTracker(context.applicationContext).also { instance = it }
            }
    }
}
