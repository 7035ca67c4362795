/*
 * Renders a text-only inbox row with a title, timestamp, message and up to three action buttons,
 * each passing its deep link to markAsRead when clicked. setNotificationData runs the bind steps
 * in order. The same view can be rebound to a new item, so each step overwrites the text and
 * visibility it manages.
 */
package com.pritanor.android.inbox.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.pritanor.android.R
import com.pritanor.android.logger.SMTLogger
import com.pritanor.android.notification.models.SMTActionButtonData
import com.pritanor.android.notification.models.SMTNotificationData
import com.pritanor.android.utility.FileUtils

internal open class SimpleMessageView(context: Context, attr: AttributeSet?) : NotificationItemView(context, attr) {

    /**
     * Set in init. Because the layout is inflated into this view, it is this view itself, so its
     * click listener covers the whole row.
     */
    private lateinit var mView: View

    init {
        inflateLayout(context)
    }


    /**
     * All the views bindings with data are handled here under a single function
     * binding message content to text views
     * setting up click events
     * setting up button texts and click events
     */
    override fun setNotificationData(notification: SMTNotificationData) {
        // The steps that follow all read mNotificationData, so setData has to run first.
        super.setData(notification)
        bindMessageContent()
        setupActionButtons()
        setupDeepLinkClick()
        updateBackground()
    }

    private fun bindMessageContent() {
        mView.findViewById<AppCompatTextView>(R.id.tv_simple_title).text = mNotificationData.mTitle
        mView.findViewById<AppCompatTextView>(R.id.tv_simple_timestamp).text =
            FileUtils.formatTimestamp(mNotificationData.mPublishedTimeStamp)
        mView.findViewById<AppCompatTextView>(R.id.tv_simple_message).text = mNotificationData.mMessage
    }

    private fun setupDeepLinkClick() {
        mView.setOnClickListener {
            markAsRead(mNotificationData.mDeepLinkPath)
        }
    }

    private fun setupActionButtons() {
        try {
            // Check if there are any action buttons to display
            if (mNotificationData.mActionButtonList.isNullOrEmpty()) {
                // No buttons, hide the container
                mView.findViewById<LinearLayout>(R.id.actionLayout).visibility = View.GONE
                return
            }

            // Show the action layout container
            mView.findViewById<LinearLayout>(R.id.actionLayout).visibility = View.VISIBLE
            // All three slots are hidden first, so rebinding to an item with fewer buttons does
            // not leave the previous item's extra buttons visible. INVISIBLE keeps their space.
            hideActionTexts()
            // Bind buttons based on their count (up to 3)
            var index = 0

            // Buttons after the third match no branch and are dropped. With two buttons, the right
            // slot stays invisible.
            mNotificationData.mActionButtonList?.forEach { actionButton ->
                index++
                when (index) {
                    1 -> bindActionButton(R.id.tv_simple_left_action, actionButton)
                    2 -> bindActionButton(R.id.tv_simple_middle_action, actionButton)
                    3 -> bindActionButton(R.id.tv_simple_right_action, actionButton)
                }
            }
        } catch (e: Throwable) {
            SMTLogger.printStackTrace(e)
        }
    }

    private fun bindActionButton(viewId: Int, actionButton: SMTActionButtonData) {
        try {
            // If the slot is missing from the layout, the button is skipped without error.
            val tv = mView.findViewById<AppCompatTextView>(viewId) ?: return

            tv.text = actionButton.actionName
            tv.visibility = View.VISIBLE

            // Each click reads the deeplink of the button captured here when it was bound.
            tv.setOnClickListener {
                markAsRead(actionButton.actionDeeplink)
            }
        } catch (e: Throwable) {
            SMTLogger.printStackTrace(e)
        }
    }

    private fun hideActionTexts() {
        mView.findViewById<AppCompatTextView>(R.id.tv_simple_left_action).visibility = View.INVISIBLE
        mView.findViewById<AppCompatTextView>(R.id.tv_simple_middle_action).visibility = View.INVISIBLE
        mView.findViewById<AppCompatTextView>(R.id.tv_simple_right_action).visibility = View.INVISIBLE
    }

    private fun inflateLayout(context: Context) {
        // Inflating with this as root attaches the layout here and returns this view.
        mView = LayoutInflater.from(context)
            .inflate(R.layout.inbox_simple_message_layout, this)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL
    }
}
