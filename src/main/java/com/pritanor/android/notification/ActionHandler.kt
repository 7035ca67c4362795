package com.pritanor.android.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.pritanor.android.notification.models.SMTNotificationData
import com.pritanor.android.utility.FileUtils

/** Builds the broadcasts that a notification's own buttons send to SMTPNActionReceiver. */
class ActionHandler private constructor() {

    fun getPendingIntent(context: Context, data: SMTNotificationData, key: String, action: Int): PendingIntent {
        val intent = Intent(context, SMTPNActionReceiver::class.java)
            .putExtra("type", data.mNotificationType)
            .putExtra(key, action)
            .putExtra("notificationParcel", data)
        // The action is part of the request code, so each button keeps its own intent.
        return PendingIntent.getBroadcast(
            context, data.notificationId * 10 + action, intent,
            FileUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT)
        )
    }

    companion object {
        private val instance = ActionHandler()

        fun getInstance(): ActionHandler = instance
    }
}
