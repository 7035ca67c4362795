package com.pritanor.android.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.pritanor.android.SMTDeeplinkActivity
import com.pritanor.android.notification.models.SMTNotificationData
import com.pritanor.android.utility.FileUtils

/** A plain tray notification: title, message and subtitle; a tap goes to SMTPNActionReceiver. */
class SimpleNotification : BaseNotification() {

    fun show(context: Context, data: SMTNotificationData) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        createChannel(manager)
        if (data.notificationId == 0) {
            data.notificationId = FileUtils.generateNotificationId()
            updateNotificationId(context, data)
        }
        // The tap opens SMTDeeplinkActivity, which hands the extras to SMTPNActionReceiver: from
        // Android 12 a notification may not start an activity from a broadcast receiver.
        val intent = Intent(context, SMTDeeplinkActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("type", data.mNotificationType)
            .putExtra("notificationParcel", data)
        val contentIntent = PendingIntent.getActivity(
            context, data.notificationId, intent,
            FileUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT)
        )
        val builder = createBuilder(
            context, data.mTitle ?: "", data.mMessage ?: "", data.mSubtitle ?: "", contentIntent, data
        ).setStyle(NotificationCompat.BigTextStyle().bigText(data.mMessage ?: ""))
        applyBuilder(context, data, builder)
        manager.notify(data.notificationId, builder.build())
    }
}
