package com.pritanor.android.notification

import android.content.Context
import android.os.Bundle
import com.pritanor.android.notification.models.SMTNotificationData
import com.pritanor.android.utility.FileUtils

/** A tap on a plain notification opens its deep link. */
open class SimpleNotificationHandler {

    fun handleClick(context: Context, extras: Bundle) {
        val data = extras.getParcelable<SMTNotificationData>("notificationParcel") ?: return
        FileUtils.handleDeeplink(context, data.mDeepLinkPath ?: "", data.mCustomPayload)
    }
}

/** A tap on a big-image notification opens its deep link, as a plain one does. */
class BigImageNotificationHandler : SimpleNotificationHandler()
