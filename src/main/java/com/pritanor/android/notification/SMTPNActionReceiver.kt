/*
 * Handles broadcasts fired from notification actions and routes each one by its intent action and
 * extras. A delete action goes straight to FilterAdapter. Otherwise a payload with a "type" key
 * goes to the handler for that notification type; the audio, big image and simple branches also
 * track a click event and dismiss the notification. Payloads not claimed by a type branch reach
 * FlightSegmentAdapter only when they carry the "smatechAction" key, and any error is logged
 * rather than rethrown.
 */
package com.pritanor.android.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pritanor.android.logger.SMTLogger
import com.pritanor.android.notification.audio.NotificationHelper
import com.pritanor.android.notification.gif.GifNotification
import com.pritanor.android.notification.models.SMTNotificationData
import java.lang.ref.WeakReference

open class SMTPNActionReceiver : BroadcastReceiver() {

    private val tag = "SMTPNActionReceiver"

    private fun forwardToActionHandler(context: Context?, intent: Intent?, intentExtras: Bundle?) {
        if (context != null && intent != null) FlightSegmentAdapter(context).handleIntent(intent, intentExtras)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            val filterAdapter = FilterAdapter()
            val action = intent?.action

            // A null intent or action makes the comparison yield null rather than true, so only an
            // exact match takes this path, and it returns even when there are no extras.
            if (action?.let { it == "com.pritanor.android.notif_action_delete" } == true) {
                intent.extras?.let { intentExtras -> filterAdapter.handleDeleteAction(context, intentExtras) }
                return
            }

            val payload = intent?.extras ?: return
            val parcelData = payload.getParcelable<SMTNotificationData>("notificationParcel")
            val isKeyPresent = payload.containsKey("type")

            // The listener action bypasses type routing, so such a broadcast is acted on only
            // through the "smatechAction" check below.
            if (isKeyPresent && intent.action != "smartechNotificationListener") {
                // A type value that matches none of the listed types falls out of the when and
                // goes on to the action check.
                when (val kType = payload["type"]) {

                    NotificationType.CAROUSEL_PORTRAIT.type,
                    NotificationType.CAROUSEL_LANDSCAPE.type -> {
                        // Unlike the audio, big image and simple branches, this branch tracks no
                        // click event and dismisses nothing.
                        context?.let { _context ->
                            filterAdapter.handleCarouselClick(_context, payload)
                        }
                        return
                    }

                    NotificationType.AUDIO.type -> {
                      if (context != null) {
                            // The click is tracked before the handler runs, and the notification
                            // is dismissed last; with a null context all three steps are skipped
                            // but the method still returns.
                            filterAdapter.trackEvent(context, payload, "com.smartech.EVENT_PN_CLICKED")
                            NotificationHelper.getInstance().handleClick(context, payload)
                            filterAdapter.dismissNotification(context, payload)
                        }
                        return
                    }

                    NotificationType.BIG_IMAGE.type -> {
                      if (context != null) {
                            filterAdapter.trackEvent(context, payload, "com.smartech.EVENT_PN_CLICKED")
                            BigImageNotificationHandler().handleClick(context, payload)
                            filterAdapter.dismissNotification(context, payload)
                        }
                        return
                    }

                    NotificationType.SIMPLE.type -> {
                        if (context != null) {
                            filterAdapter.trackEvent(context, payload, "com.smartech.EVENT_PN_CLICKED")
                            SimpleNotificationHandler().handleClick(context, payload)
                            filterAdapter.dismissNotification(context, payload)
                        }
                        return
                    }

                    NotificationType.GIF.type -> {
                        context?.let {
                            filterAdapter.trackEvent(context, payload, "com.smartech.EVENT_PN_CLICKED")
                            // This branch tracks the click but does not dismiss the notification
                            // itself.
                            GifNotification.getInstance(WeakReference(context)).handleClick(context, payload)
                        }
                        return
                    }
                }
            }

            if (!payload.containsKey("smatechAction")) return

            forwardToActionHandler(context, intent, payload)
            SMTLogger.d(tag, "handled notification: $payload")
        } catch (throwable: Throwable) {

            SMTLogger.printStackTrace(throwable)
            SMTLogger.e(tag, ": error handling notification $throwable")
        }
    }
}
