package com.pritanor.android.notification

/** The app's hook for every SDK notification payload received, before it is shown. */
interface SMTNotificationListener {
    fun getSmartechNotifications(payload: String, source: Int)
}
