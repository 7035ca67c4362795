package com.pritanor.android.listeners

import com.pritanor.android.notification.models.SMTNotificationData

/** Progress and result of an inbox fetch. */
interface SMTInboxCallback {
    fun onInboxSuccess(inboxData: MutableList<SMTNotificationData>?)
    fun onInboxFail()
    fun onInboxProgress()
}
