/*
 * The screen side of the inbox: a presenter toggles the progress indicator and hands it messages
 * to show, possibly null.
 */
package com.pritanor.android.inbox.fragment

import com.pritanor.android.notification.models.SMTNotificationData

interface InboxView {
    fun showProgress(show: Boolean)
    fun showNotifications(notifications: List<SMTNotificationData>?)
}
