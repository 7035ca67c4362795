package com.pritanor.android.notification

import android.content.Context
import android.content.Intent
import com.pritanor.android.database.NotificationDatabase
import com.pritanor.android.notification.services.SMTAlarmService
import com.pritanor.android.utility.FileUtils
import java.lang.ref.WeakReference

/**
 * Shows a payload: it is stored (once per trid) and then rendered under the tray id kept with its
 * row. One scheduled for later is stored as scheduled ("s") and handed to SMTAlarmService, which
 * brings it back here when its time comes. A payload that does not parse is dropped.
 */
class NotificationDisplayer(private val renderer: NotificationRenderer) {

    fun display(context: Context, payload: String, source: Int, isSnoozed: Boolean = false) {
        val data = NotificationDataParser().parse(payload, source) ?: return
        data.mIsSnoozedNotification = if (isSnoozed) 1 else 0
        val table = NotificationDatabase.getInstance(WeakReference(context)).notificationTable
        val scheduledDate = data.mScheduledDate
        if (!scheduledDate.isNullOrEmpty() && FileUtils.parseDate(scheduledDate).after(FileUtils.getCurrentDate())) {
            data.mScheduledPNStatus = "s"
            data.notificationId = FileUtils.generateNotificationId(context, data.mCollapse)
            if (!table.isTridPresent2(data.mTrid, false)) table.insertScheduledNotification(data.mTrid, payload, source, data)
            SMTAlarmService.enqueue(
                context,
                Intent().putExtra("notif_data", data).putExtra("payload", payload)
                    .putExtra("is_notification_snoozed", isSnoozed)
            )
            return
        }
        if (!table.isTridPresent2(data.mTrid, false)) table.insertNotification2(data.mTrid, payload, source)
        data.notificationId = table.getNotificationId(data.mTrid)
        renderer.render(context, data)
    }
}
