/*
 * Base for the SDK's tray notifications. Subclasses call createChannel first, then createBuilder
 * for the shared content, then applyBuilder for stickiness and the delete broadcast.
 * updateNotificationId stores the tray id with the notification's row. The manager passed to
 * createChannel is kept for getNotificationManager, so that getter returns null until
 * createChannel has run. Every notification uses the single CHANNEL_ID channel.
 */
package com.pritanor.android.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.pritanor.android.database.NotificationDatabase
import com.pritanor.android.notification.models.SMTNotificationData
import com.pritanor.android.utility.FileUtils
import java.lang.ref.WeakReference

/** What every tray notification of the SDK shares: its channel, builder and delete intent. */
abstract class BaseNotification {

    private var notificationManager: NotificationManager? = null

    protected fun createChannel(manager: NotificationManager) {
        notificationManager = manager
        // Channels exist only from Android 8.0. The null check creates the channel once and never
        // calls createNotificationChannel for it again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_HIGH)
            )
        }
    }

    protected fun getNotificationManager(): NotificationManager? = notificationManager

    protected fun createBuilder(
        context: Context,
        title: String,
        message: String,
        subtitle: String,
        contentIntent: PendingIntent,
        data: SMTNotificationData
    ): NotificationCompat.Builder {
        // The small icon is resolved by resource name from the notification options. An empty
        // subtitle is passed as null so no sub text is shown.
        val options = FileUtils.getNotificationOptions(context)
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(FileUtils.getDrawableId(options.smallIcon, context))
            .setContentTitle(title)
            .setContentText(message)
            .setSubText(subtitle.ifEmpty { null })
            .setContentIntent(contentIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setWhen(System.currentTimeMillis())
    }

    /** Sticky notifications stay until closed; the others go on a tap. A swipe is reported back. */
    protected fun applyBuilder(context: Context, data: SMTNotificationData, builder: NotificationCompat.Builder) {
        builder.setOngoing(data.mStickyEnabled)
        builder.setAutoCancel(!data.mStickyEnabled)
        // The delete broadcast carries the whole parcel, so the receiver has what
        // FilterAdapter.handleDeleteAction needs to record the dismissal and delete media.
        val deleteIntent = Intent(context, SMTPNActionReceiver::class.java)
            .setAction("com.pritanor.android.notif_action_delete")
            .putExtra("type", data.mNotificationType)
            .putExtra("notificationParcel", data)
        // notificationId alone is the request code, unlike the button intents' notificationId * 10
        // + action. FLAG_UPDATE_CURRENT replaces the extras when the same id is posted again.
        builder.setDeleteIntent(
            PendingIntent.getBroadcast(
                context, data.notificationId, deleteIntent,
                FileUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT)
            )
        )
    }

    /** Keeps the tray id with the stored row, so later updates and cancels find it. */
    protected fun updateNotificationId(context: Context, data: SMTNotificationData) {
        // May create the database singleton on first use; the row is found by trid.
        NotificationDatabase.getInstance(WeakReference(context)).notificationTable
            .updateNotificationId2(data.mTrid, data.notificationId)
    }

    /** Called when the notification leaves the tray, to free what it holds. */
    open fun onRestoreNotification(context: Context?, extras: Bundle) {}

    companion object {
        const val CHANNEL_ID = "smartech_default"
    }
}
