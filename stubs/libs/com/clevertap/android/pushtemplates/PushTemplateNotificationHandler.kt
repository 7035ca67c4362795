// Stand-in for CleverTap push templates (com.clevertap.android:push-templates), which no registry serves.
// Template pushes (pt_* keys) are shown as CleverTap's own core notification (title, message, image), not
// in the template layouts.
package com.clevertap.android.pushtemplates

import android.content.Context
import android.os.Bundle
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.interfaces.NotificationHandler
import com.clevertap.android.sdk.pushnotification.CoreNotificationRenderer

class PushTemplateNotificationHandler : NotificationHandler {
    override fun onMessageReceived(context: Context, message: Bundle, pushType: String): Boolean {
        val cleverTap = CleverTapAPI.getDefaultInstance(context) ?: return false
        cleverTap.renderPushNotification(CoreNotificationRenderer(), context, message)
        return true
    }

    override fun onNewToken(context: Context, token: String, pushType: String): Boolean = true
}
