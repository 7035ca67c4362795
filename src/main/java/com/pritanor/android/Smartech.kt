package com.pritanor.android

import android.content.Context
import com.pritanor.android.notification.SMTNotificationListener
import java.lang.ref.WeakReference

/** The SDK's entry point for the app: here, the notification listener the app registers. */
class Smartech private constructor() {

    private var notificationListener: SMTNotificationListener? = null

    fun setSMTNotificationListener(listener: SMTNotificationListener?) {
        notificationListener = listener
    }

    fun getSMTNotificationListener(): SMTNotificationListener? = notificationListener

    companion object {
        private val instance = Smartech()

        fun getInstance(contextRef: WeakReference<Context>): Smartech = instance
    }
}
