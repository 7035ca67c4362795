/*
 * Opens a tapped button's deep link with the parcelled notification's custom payload, if any, then
 * dismisses that notification.
 */
package com.pritanor.android.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pritanor.android.notification.models.SMTNotificationData
import com.pritanor.android.utility.FileUtils

/** Handles an action button: "smatechAction" holds the deep link the button opens. */
class FlightSegmentAdapter(private val context: Context) {

    fun handleIntent(intent: Intent, extras: Bundle?) {
        // The bundle's action wins over the intent's extra; with neither, nothing happens.
        val action = extras?.getString("smatechAction") ?: intent.getStringExtra("smatechAction") ?: return
        val data = extras?.getParcelable<SMTNotificationData>("notificationParcel")
        FileUtils.handleDeeplink(context, action, data?.mCustomPayload)
        // A null bundle still opens the link but skips the dismissal.
        FilterAdapter().dismissNotification(context, extras ?: return)
    }
}
