package com.pritanor.android.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.pritanor.android.notification.services.SMTScheduledNotificationService

/** The alarm of a scheduled notification: its payload goes to SMTScheduledNotificationService. */
class SMTScheduledPNReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        SMTScheduledNotificationService.enqueue(context, Intent(intent))
    }
}
