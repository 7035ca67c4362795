/*
 * Runs when a scheduled notification is due: parses the payload string from the notification_data
 * extra with its source type and, unless parsing fails or the TTL has passed, displays it and
 * marks its status "r" in the store. Any error is logged and swallowed, so that notification is
 * dropped without being retried.
 */
package com.pritanor.android.notification.services

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.pritanor.android.logger.SMTLogger
import com.pritanor.android.notification.NotificationDisplayer
import com.pritanor.android.notification.NotificationRenderer
import com.pritanor.android.notification.NotificationStore
import com.pritanor.android.utility.FileUtils

class SMTScheduledNotificationService : JobIntentService() {
    /**
     * Shares its log tag with SMTAlarmService, so error lines from both services look alike.
     */
    private val TAG = "SMTAlarmService"

    companion object SMTScheduledNotificationServiceCompanion {
        private const val REQUEST_CODE = 1002
        fun getRequestCode() = SMTScheduledNotificationService.REQUEST_CODE

        fun enqueue(context: Context, work: Intent) {
            JobIntentService.enqueueWork(
                context,
                SMTScheduledNotificationService::class.java,
                SMTScheduledNotificationService.getRequestCode(),
                work
            )
        }
    }

    override fun onHandleWork(intent: Intent) {
        try {
            val notificationData = intent.getStringExtra("notification_data")
            // A missing source_type reads as 0 and is passed on to parsing and display unchanged.
            val sourceType = intent.getIntExtra("source_type", 0)
            val store = NotificationStore()
            if (notificationData != null) {
                val data = store.parseNotificationData(notificationData, sourceType)
                // A null parse result or an expired TTL drops the notification and leaves its
                // stored status untouched.
                if (data != null && !isTTLExpired(data.mTtl)) {
                    NotificationDisplayer(NotificationRenderer()).display(
                        applicationContext,
                        notificationData,
                        sourceType,
                        false
                    )
                    // The status update runs only after display returns without throwing.
                    store.updateNotificationStatus(applicationContext, data.mTrid, "r")
                }
            }
        } catch (t: Throwable) {
            SMTLogger.printStackTrace(t)
            SMTLogger.e(TAG, t.message.toString())
        }

    }

    /**
     * A null ttl never expires; otherwise it has expired only when strictly earlier than now, so a
     * ttl equal to the current millisecond still displays. An unparseable ttl throws, and
     * onHandleWork catches it.
     */
    private fun isTTLExpired(ttl: String?): Boolean {
        val currentDate = FileUtils.getCurrentDate()
        if (ttl != null) {
            val ttlDate = FileUtils.parseDate(ttl)
            SMTLogger.d("SMTAlarm", "isTTLExpired: $ttlDate -- $currentDate")
            if (ttlDate.time < currentDate.time) {
                SMTLogger.d("SMTAlarm", "Expired")
                return true
            }
        }
        return false
    }
}
