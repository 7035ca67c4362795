/*
 * Displays one scheduled notification passed in as work input, then marks its trid with status "r"
 * through the notification store.
 */
package com.pritanor.android.workmgr

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.pritanor.android.notification.NotificationDisplayer
import com.pritanor.android.notification.NotificationRenderer
import com.pritanor.android.notification.NotificationStore
import com.pritanor.android.notification.models.SMTNotificationData

class SMTScheduledPNWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    private val tag = SMTScheduledPNWorker::class.simpleName

    override fun doWork(): Result {

        val notificationStore = NotificationStore()
        val payload = inputData.getString("notification_data")
        // Source type falls back to 0 when absent; a missing payload skips all work.
        val sourceType = inputData.getInt("source_type", 0)
        if (payload != null) {

            val notificationData: SMTNotificationData? = notificationStore.parseNotificationData(
                payload, sourceType
            )

            // Only a payload that parses is displayed and updated, with the status update after
            // the display call.
            notificationData?.let {
                val notificationDisplayer = NotificationDisplayer(NotificationRenderer())
                notificationDisplayer.display(applicationContext, payload, sourceType, false)
                notificationStore.updateNotificationStatus(
                    applicationContext,
                    notificationData.mTrid, "r"
                )
            }
        }
        // Success comes back in every case, including a missing or unparsable payload, so
        // WorkManager does not retry.
        return Result.success()
    }
}
