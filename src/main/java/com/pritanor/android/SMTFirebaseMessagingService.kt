/*
 * Base class for messaging services. Subclasses must handle incoming messages and new tokens
 * through Context-taking overloads. The deleted, sent and send-error hooks do nothing by default.
 */
package com.pritanor.android

import android.content.Context
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

abstract class SMTFirebaseMessagingService : FirebaseMessagingService() {
    abstract fun onMessageReceived(context: Context, message: RemoteMessage)
    open fun onDeletedMessages(context: Context) {}
    open fun onMessageSent(context: Context, messageId: String) {}
    abstract fun onNewToken(context: Context, token: String)
    open fun onSendError(context: Context, messageId: String, e: Exception) {}
}
