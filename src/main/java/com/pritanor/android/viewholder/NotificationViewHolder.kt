package com.pritanor.android.viewholder

import com.pritanor.android.notification.models.SMTNotificationData

/** An inbox row's holder: binding gives the row its notification. */
internal interface NotificationViewHolder {
    fun bind(notificationData: SMTNotificationData)
}
