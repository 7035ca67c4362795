/*
 * Receives Firebase Cloud Messaging callbacks and either handles them itself or passes them to the
 * app's other messaging services. An incoming message's data map is turned into JSON and checked
 * by GatewayListener. Accepted payloads are shown through NotificationDisplayer, and every other
 * message is forwarded instead. Deleted-message, sent, send-error and new-token callbacks are
 * forwarded after the superclass call; a new token is first registered with GatewayListener as an
 * FCM gateway. Forwarding targets are looked up again through the package manager on each
 * dispatch.
 */
package com.pritanor.android.notification

import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.pritanor.android.SMTFirebaseMessagingService
import com.pritanor.android.logger.SMTLogger
import com.pritanor.android.utility.GatewaySource
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap

internal class SMTFbMessagingService : FirebaseMessagingService() {

    private val logTag = "SMTFbMessagingService"

    override fun onDeletedMessages() {
        super.onDeletedMessages()
        dispatchDeletedMessages(applicationContext)
    }

    /**
     * Each message takes exactly one path: it is displayed when GatewayListener accepts the
     * payload and forwarded otherwise, never both.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            SMTLogger.v(logTag, "New Push Notification received")

            val msgPayload = remoteMessage.data
            SMTLogger.i(logTag,"Notification payload  $msgPayload")

            // If the data map can't be made into JSON, an empty object is used instead. The
            // message is then judged not to be from Smartech and is forwarded rather than dropped.
            val notificationPayload = try {
                JSONObject(msgPayload)
            } catch (e: Exception) {
                SMTLogger.printStackTrace(e)
                SMTLogger.internal(logTag, e.localizedMessage)
                JSONObject()
            }

            //Check if notification belongs to Smartech
            val isSmartechNotification =
                GatewayListener.getInstance().isValidNotificationPayload(notificationPayload)
            SMTLogger.i(logTag,"Is Notification From Smartech: $isSmartechNotification")

            // If notification is from smartech, then process the same.
            if (isSmartechNotification) {
                NotificationDisplayer(NotificationRenderer())
                    .display(applicationContext, notificationPayload.toString(), 1, false)
            }

            // Propagate message to all other non-smartech internal listeners
            if (!isSmartechNotification) {
                dispatchMessageReceived(remoteMessage, applicationContext)
            }
        } catch (throwable: Throwable) {
            SMTLogger.printStackTrace(throwable)
            SMTLogger.e(logTag, "${throwable.message}")
        }
    }

    override fun onMessageSent(msgId: String) {
        super.onMessageSent(msgId)
        dispatchMessageSent(msgId, applicationContext)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        SMTLogger.internal(logTag, "onNewToken called and new token is : $token")
        SMTLogger.i(logTag, "FCM TOKEN: $token")

        val additionalInfo = HashMap<String, String>()
        additionalInfo["gwSource"] = GatewaySource.FCM.value

        // Registration runs before forwarding, so the token is recorded as an FCM gateway even if
        // a forwarded listener then throws, since this method catches nothing.
        GatewayListener.getInstance().registerGateway(this, token, GatewaySource.FCM)

        dispatchNewToken(token, applicationContext)
    }

    override fun onSendError(msgId: String, exception: Exception) {
        super.onSendError(msgId, exception)
        dispatchSendError(msgId, exception, applicationContext)
    }

    /**
     * Each dispatch method builds the listener list again and calls the matching callback on every
     * entry with the application context, in the order the package manager returned them; an empty
     * list calls nothing.
     */
    private fun dispatchDeletedMessages(context: Context) {
        val messagingServices = findMessagingServices()
        if (messagingServices.size > 0) {
            for (messagingService in messagingServices) {
                messagingService.onDeletedMessages(context)
            }
        }
    }

    private fun dispatchMessageReceived(remoteMessage: RemoteMessage, context: Context) {
        val messagingServices = findMessagingServices()
        if (messagingServices.size > 0) {
            for (messagingService in messagingServices) {
                messagingService.onMessageReceived(context, remoteMessage)
            }
        }
    }

    private fun dispatchMessageSent(msgId: String, context: Context) {
        val messagingServices = findMessagingServices()
        if (messagingServices.size > 0) {
            for (messagingService in messagingServices) {
                messagingService.onMessageSent(context, msgId)
            }
        }
    }

    private fun dispatchNewToken(newToken: String, context: Context) {
        val messagingServices = findMessagingServices()
        if (messagingServices.size > 0) {
            for (messagingService in messagingServices) {
                messagingService.onNewToken(context, newToken)
            }
        }
    }

    private fun dispatchSendError(msgId: String, error: Exception, context: Context) {
        val messagingServices = findMessagingServices()
        if (messagingServices.size > 0) {
            for (messagingService in messagingServices) {
                messagingService.onSendError(context, msgId, error)
            }
        }
    }

    /**
     * Return a list of messaging services excluding SMTFbMessagingService.
     *
     * @return List<SMTFirebaseMessagingService>
     */
    private fun findMessagingServices(): List<SMTFirebaseMessagingService> {

        val serviceImpls = ArrayList<SMTFirebaseMessagingService>()
        val packageManager = applicationContext.packageManager
        // This finds every service on the device that declares the Firebase messaging-event
        // action, with no flags, and the loop below keeps only this app's own package.
        val receiversList = packageManager
            .queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT"), 0)
        for (resolveInfo in receiversList) {

            // A missing serviceInfo gives a null name, and Kotlin's nullable String.equals then
            // returns false, so such entries are skipped.
            val packageName = resolveInfo.serviceInfo?.packageName

            if (packageName.equals(applicationContext.packageName, false)) {

                // The comparison uses the exact fully qualified name of this class, so a callback
                // is never handed back to this service.
                if ("com.pritanor.android.notification.SMTFbMessagingService" != resolveInfo.serviceInfo.name) {

                    // A new instance is built through the no-argument constructor on every lookup;
                    // a missing class or constructor throws out of this method, and only
                    // onMessageReceived catches that.
                    val receiverClass = Class.forName(resolveInfo.serviceInfo.name)
                    val receiver = receiverClass.newInstance()
                    if (receiver is SMTFirebaseMessagingService) {
                        serviceImpls.add(receiver)
                    }
                }
            }
        }
        return serviceImpls
    }
}
