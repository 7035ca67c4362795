package com.pritanor.android.notification

import android.content.Context
import com.pritanor.android.database.NotificationDatabase
import java.lang.ref.WeakReference

/**
 * Shows a payload: it is stored (once per trid) and then rendered under the tray id kept with its
 * row. A payload that does not parse is dropped.
 */
class NotificationDisplayer(private val renderer: NotificationRenderer) {

    fun display(context: Context, payload: String, source: Int, isSnoozed: Boolean = false) {
        val data = NotificationDataParser().parse(payload, source) ?: return
        data.mIsSnoozedNotification = if (isSnoozed) 1 else 0
        val table = NotificationDatabase.getInstance(WeakReference(context)).notificationTable
        if (!table.isTridPresent2(data.mTrid, false)) table.insertNotification2(data.mTrid, payload, source)
        data.notificationId = table.getNotificationId(data.mTrid)
        renderer.render(context, data)
    }
}
