/*
 * Holds what the notification action receiver does with a broadcast's extras, which carry the
 * notification under notificationParcel. A carousel tap is tracked as a click, handed to
 * SimpleNotificationHandler, then dismissed. A swipe records the dismissal and deletes downloaded
 * files. buildRemoteViews reuses the GIF layout as a text layout. Each method that reads the
 * parcel returns quietly when it is missing.
 */
package com.pritanor.android.notification

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import com.pritanor.android.R
import com.pritanor.android.event.EventTracker
import com.pritanor.android.notification.models.SMTNotificationData
import com.pritanor.android.utility.FileUtils

/** Shared handling of the receiver's broadcasts: track, open, dismiss, and the expanded view. */
class FilterAdapter {

    /**
     * Returns null when the extras lack the parcel, which each caller treats as nothing to do.
     */
    private fun dataOf(extras: Bundle): SMTNotificationData? =
        extras.getParcelable("notificationParcel")

    /** The notification was swiped away: it is recorded as dismissed and its media removed. */
    fun handleDeleteAction(context: Context?, extras: Bundle) {
        val data = dataOf(extras) ?: return
        // With a null context the dismissal is not tracked, but the media files are still removed.
        if (context != null) EventTracker.getInstance(context).trackDismiss(data.mTrid)
        data.mMediaLocalPath?.let { FileUtils.deleteFile(it) }
        data.mCarouselList?.forEach { item -> item.mMediaLocalPath?.let { FileUtils.deleteFile(it) } }
    }

    fun handleCarouselClick(context: Context, extras: Bundle) {
        // Tracking runs before the click handler and the cancel, reading the same extras.
        trackEvent(context, extras, "com.smartech.EVENT_PN_CLICKED")
        SimpleNotificationHandler().handleClick(context, extras)
        dismissNotification(context, extras)
    }

    fun trackEvent(context: Context, extras: Bundle, eventName: String) {
        val data = dataOf(extras) ?: return
        // Only the click event name is acted on; any other name does nothing. A missing deep link
        // or attribute map is passed as empty.
        if (eventName == "com.smartech.EVENT_PN_CLICKED") {
            EventTracker.getInstance(context).trackClick(
                data.mTrid, data.mPNMeta, data.mDeepLinkPath ?: "", data.mSource,
                data.mSmtAttributePayload ?: HashMap(), data.mIsScheduledPN
            )
        }
    }

    /** Sticky notifications stay in the tray; the others are cancelled. */
    fun dismissNotification(context: Context, extras: Bundle) {
        val data = dataOf(extras) ?: return
        // Matches applyBuilder, which makes sticky notifications ongoing.
        if (data.mStickyEnabled) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Cancels by the id the notification was posted with, without a tag.
        manager.cancel(data.notificationId)
    }

    /** The expanded view: title, message and the brand logo when one is set. */
    fun buildRemoteViews(
        options: SMTNotificationOptions,
        packageName: String,
        title: String,
        message: String,
        context: Context
    ): RemoteViews {
        // The GIF layout serves as a text view here: its image, play and close views are hidden.
        val rv = RemoteViews(packageName, R.layout.notification_gif_layout)
        rv.setViewVisibility(R.id.gif_image, View.GONE)
        rv.setViewVisibility(R.id.gif_icon_play, View.GONE)
        rv.setViewVisibility(R.id.gif_icon_close, View.GONE)
        rv.setTextViewText(R.id.gif_title, title)
        rv.setTextViewText(R.id.gif_message, message)
        // The brand logo and large icon are looked up by resource name through
        // FileUtils.getDrawableId.
        rv.setImageViewResource(R.id.gif_icon_brand_logo, FileUtils.getDrawableId(options.brandLogo, context))
        rv.setImageViewResource(R.id.gif_large_icon, FileUtils.getDrawableId(options.largeIcon, context))
        return rv
    }
}
