package com.pritanor.android.inbox.carousel

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.Toast
import com.pritanor.android.R
import com.pritanor.android.database.AppInboxTable
import com.pritanor.android.event.EventTracker
import com.pritanor.android.notification.models.SMTNotificationData
import com.pritanor.android.utility.FileUtils

internal abstract class NotificationItemView constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /**
     * Set through setData; calling updateBackground or markAsRead before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mNotificationData: SMTNotificationData


    /**
     * @Usage This method will be visible only for internal use
     * of classes which extend this class
     */
    protected fun updateBackground() {
        // Delivered messages get the grey background, and every other status gets white.
        if (mNotificationData.mStatus == AppInboxTable.MessageStatus.getDeliveredStatus())
            setBackgroundResource(R.drawable.grey_rounded_color)
        else
            setBackgroundResource(R.drawable.white_rounded_corner)
    }

    /**
     * @param screenName Screen name to track.
     *
     * @Usage This method will be visible only for internal use
     * of classes which extend this class
     */
    protected fun markAsRead(screenName: String?) {
        // The status changes before the redraw so the clicked item shows the white background.
        // Only the in-memory data object changes here.
        mNotificationData.mStatus = AppInboxTable.MessageStatus.getClickedStatus()
        updateBackground()

        // A null screen name becomes an empty string for payload tracking, but event tracking
        // still receives the null.
        trackPayload(screenName ?: "")
        trackEvent(screenName)
    }

    /**
     * @param screenName Screen name to track.
     *
     * @Usage tracking event
     */
    private fun trackEvent(screenName: String?) {
        EventTracker
            .getInstance(context)
            .trackEvent(
                mNotificationData.mTrid,
                screenName,
                3
            )
    }

    /**
     * @param screenName Screen name to track.
     *
     * @Usage Opens the tapped link (screenName), with the custom payload
     */
    private fun trackPayload(screenName: String) {
        FileUtils.handleDeeplink(context, screenName, mNotificationData.mCustomPayload)
    }


    /**
     * @param message Error message to show.
     *
     * @Usage Toast the error
     */
    protected fun showError(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    protected fun setData(notificationData: SMTNotificationData) {
        this.mNotificationData = notificationData
    }

    abstract fun setNotificationData(notificationData: SMTNotificationData)

}
