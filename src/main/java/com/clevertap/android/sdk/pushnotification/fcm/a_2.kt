package com.clevertap.android.sdk.pushnotification.fcm

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

/** The code hands push messages to CleverTap's CTFcmMessageHandler under this obfuscated name. */
class a_2 {
    fun a(context: Context, message: RemoteMessage): Boolean = CTFcmMessageHandler().createNotification(context, message)
}
