/*
 * Builds and updates the audio notification that SMTMusicService shows, and routes taps and player
 * buttons back to the service. Data travels as the "notificationParcel" extra. buildNotification
 * attaches it to the tap, which goes through SMTDeeplinkActivity, and to each button, which
 * targets the service directly with its own action set. handleAction and handleClick take that
 * bundle back. refreshNotification reposts under the same id, so the tray entry is replaced rather
 * than added.
 */
package com.pritanor.android.notification.audio

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import androidx.core.app.NotificationCompat
import com.pritanor.android.SMTDeeplinkActivity
import com.pritanor.android.notification.models.SMTNotificationData
import com.pritanor.android.utility.FileUtils

/**
 * Audio notifications: the tray notification SMTMusicService keeps in the foreground, with
 * play/pause and close buttons that go back to the service, and the handling of taps on it.
 */
class NotificationHelper private constructor() {

    /** A tap stops the playback and opens the deep link. */
    fun handleClick(context: Context, extras: Bundle) {
        // Playback stops before the bundle is checked, so a tap without data still ends the sound.
        context.stopService(Intent(context, SMTMusicService::class.java))
        val data = extras.getParcelable<SMTNotificationData>("notificationParcel") ?: return
        FileUtils.handleDeeplink(context, data.mDeepLinkPath ?: "", data.mCustomPayload)
    }

    /**
     * Passes a player action ("action" extra; a dismissed notification closes) to the service for
     * the notification in the bundle.
     */
    fun handleAction(extras: Bundle, context: Context, startForeground: Boolean) {
        val data = extras.getParcelable<SMTNotificationData>("notificationParcel") ?: return
        // The action is set on the parcelled copy, which the service then receives.
        data.action = extras.getString("action") ?: "ACTION_CLOSE"
        val intent = Intent(context, SMTMusicService::class.java).putExtra("notificationParcel", data)
        // startForeground is ignored below Android O, where startService is the only choice.
        if (startForeground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }

    fun refreshNotification(context: Context, data: SMTNotificationData) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // With silent set to true, the update keeps the same id and does not alert again.
        manager.notify(data.notificationId, buildNotification(context, data, true))
    }

    /** silent: an update of a notification already shown, which makes no sound of its own. */
    fun buildNotification(context: Context, data: SMTNotificationData, silent: Boolean): Notification {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The low-importance channel is created once, on O and later, where a channel is required.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Audio notifications", NotificationManager.IMPORTANCE_LOW)
            )
        }
        val tap = Intent(context, SMTDeeplinkActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("type", data.mNotificationType)
            .putExtra("notificationParcel", data)
        val options = FileUtils.getNotificationOptions(context)
        // The play/pause button's icon and label follow data.playing, so after a change the
        // notification must be rebuilt or refreshed for the button to match.
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(FileUtils.getDrawableId(options.smallIcon, context))
            .setContentTitle(data.mTitle ?: "")
            .setContentText(data.mMessage ?: "")
            .setOnlyAlertOnce(silent)
            .setContentIntent(
                PendingIntent.getActivity(
                    context, data.notificationId, tap,
                    FileUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT)
                )
            )
            .addAction(
                if (data.playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play,
                if (data.playing) "Pause" else "Play",
                serviceIntent(context, data, "ACTION_PLAY_PAUSE", 1)
            )
            .addAction(android.R.drawable.ic_menu_close_clear_cancel, "Close", serviceIntent(context, data, "ACTION_CLOSE", 2))
            .build()
    }

    /**
     * Request codes are notificationId * 10 + code. For example, id 42 gives 421 for play/pause
     * and 422 for close, which keeps the two buttons' PendingIntents apart under
     * FLAG_UPDATE_CURRENT.
     */
    private fun serviceIntent(context: Context, data: SMTNotificationData, action: String, code: Int): PendingIntent {
        // Each button carries its own copy of the data, with its action set.
        val parcel = Parcel.obtain()
        data.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // Writing and reading back through a Parcel yields a separate object, so setting its
        // action leaves the caller's data unchanged.
        val sent = SMTNotificationData.CREATOR.createFromParcel(parcel)
        // The Parcel goes back to the pool once the copy exists and must not be used after this.
        parcel.recycle()
        sent.action = action
        val intent = Intent(context, SMTMusicService::class.java).putExtra("notificationParcel", sent)
        return PendingIntent.getService(
            context, data.notificationId * 10 + code, intent,
            FileUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT)
        )
    }

    companion object {
        private const val CHANNEL_ID = "smartech_audio"
        /**
         * A single shared instance; the private constructor leaves getInstance as the only way to
         * get one.
         */
        private val instance = NotificationHelper()

        fun getInstance(): NotificationHelper = instance
    }
}
