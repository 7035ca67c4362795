/*
 * Picks the tray form from mNotificationType: GIF goes to GifNotification, audio is downloaded and
 * then played by SMTMusicService, and every other type becomes a plain notification.
 */
package com.pritanor.android.notification

import android.content.Context
import android.content.Intent
import android.os.Build
import com.pritanor.android.download.MediaDownloader
import com.pritanor.android.notification.audio.SMTMusicService
import com.pritanor.android.utility.FileUtils
import com.pritanor.android.notification.gif.GifNotification
import com.pritanor.android.notification.models.SMTNotificationData
import java.lang.ref.WeakReference

/** Puts a notification in the tray in the form its type asks for. */
class NotificationRenderer {

    fun render(context: Context, data: SMTNotificationData) {
        when (data.mNotificationType) {
            NotificationType.GIF.type ->
                GifNotification.getInstance(WeakReference(context)).showNotification(context, data, 0)
            // The sound is fetched first; SMTMusicService then plays it under its own notification.
            NotificationType.AUDIO.type -> MediaDownloader().download(context, data, object : MediaDownloader.MediaDownloadListener {
                override fun onDownloaded(data: SMTNotificationData) {
                    // An id of 0 means none was assigned, so a new one is generated before the
                    // service needs it.
                    if (data.notificationId == 0) data.notificationId = FileUtils.generateNotificationId()
                    val intent = Intent(context, SMTMusicService::class.java).putExtra("notificationParcel", data)
                    // From Android O, a service started from the background must use
                    // startForegroundService and then go to the foreground itself.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context.startForegroundService(intent)
                    else context.startService(intent)
                }

                // If the sound cannot be fetched, the text is still shown as a plain notification.
                override fun onDownloadFailed(data: SMTNotificationData) {
                    SimpleNotification().show(context, data)
                }
            })
            else -> SimpleNotification().show(context, data)
        }
    }
}
