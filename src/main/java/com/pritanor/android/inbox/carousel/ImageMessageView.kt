/*
 * Renders one inbox row with a title, timestamp, message, up to three action buttons and an image.
 * setNotificationData runs every bind step in order. Clicks on the row or on a button pass a deep
 * link to markAsRead. The image starts as a placeholder and is replaced either from the item's
 * local media path or, when that path is empty, after MediaDownloader reports success. The item's
 * mIsDownloadInProgress flag is shared between bindings and the download callback, so binding the
 * same item again does not start a second download.
 */
package com.pritanor.android.inbox.carousel

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.pritanor.android.R
import com.pritanor.android.download.MediaDownloader
import com.pritanor.android.logger.SMTLogger
import com.pritanor.android.notification.models.SMTActionButtonData
import com.pritanor.android.notification.models.SMTNotificationData
import com.pritanor.android.utility.FileUtils

internal open class ImageMessageView(context: Context, attr: AttributeSet?) : NotificationItemView(context, attr) {

    /**
     * Set once in init by inflateLayout. Because the layout is inflated into this view, it refers
     * to this view itself, so a listener on it covers the whole row.
     */
    private lateinit var mView: View

    init {
        inflateLayout()
    }


    /**
     * All the views bindings with data are handled here under a single function
     * binding message content to text views
     * setting up click events
     * setting up button texts and click events
     */
    override fun setNotificationData(notification: SMTNotificationData) {
        // Every later step reads mNotificationData, so setData comes first. loadImage runs last,
        // so the placeholder and any download start only after the text and buttons are bound.
        setData(notification)
        bindMessageContent()
        setupActionButtons()
        setupDeepLinkClick()
        updateBackground()
        loadImage()
    }

    private fun bindMessageContent() {
        mView.findViewById<AppCompatTextView>(R.id.tv_image_title).text = mNotificationData.mTitle
        mView.findViewById<AppCompatTextView>(R.id.tv_image_timestamp).text =
            FileUtils.formatTimestamp(mNotificationData.mPublishedTimeStamp)
        mView.findViewById<AppCompatTextView>(R.id.tv_image_message).text = mNotificationData.mMessage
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
                mView.findViewById<LinearLayout>(R.id.image_action_layout).visibility = View.GONE
                return
            }

            // Show the action layout container
            mView.findViewById<LinearLayout>(R.id.image_action_layout).visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps each slot's space, so slots the loop below does not
            // fill stay blank instead of collapsing.
            hideActionTexts()
            // Bind buttons based on their count (up to 3)
            var index = 0

            // Only the first three entries get a slot. With four buttons, index reaches 4 for the
            // last one, no branch matches, and that button is not shown.
            mNotificationData.mActionButtonList?.forEach { actionButton ->
                index++
                when (index) {
                    1 -> bindActionButton(R.id.tv_image_left_action, actionButton)
                    2 -> bindActionButton(R.id.tv_image_middle_action, actionButton)
                    3 -> bindActionButton(R.id.tv_image_right_action, actionButton)
                }
            }
        } catch (e: Throwable) {
            SMTLogger.printStackTrace(e)
        }
    }

    private fun bindActionButton(viewId: Int, actionButton: SMTActionButtonData) {
        // If the slot is missing from the layout, this button is skipped without error.
        val textView = mView.findViewById<AppCompatTextView>(viewId)?: return

        textView.text = actionButton.actionName
        textView.visibility = View.VISIBLE

        textView.setOnClickListener {
            markAsRead(actionButton.actionDeeplink)
        }
    }

    private fun loadImage() {
        // The placeholder is shown first, so a rebound row never keeps the previous item's image
        // while its own loads or when local loading fails.
        setBitmapImage(false)
        if (mNotificationData.mMediaLocalPath.isNullOrEmpty()) {
            showProgressBar()
            downloadImage()
        } else {
            hideProgressBar()
            setBitmapImage(true)
        }
    }

    private fun downloadImage() {
        try {
            mNotificationData.mIsForInbox = true
            // The flag lives on the notification object, not on the view, so binding the same item
            // again while its download runs skips a second request.
            if (!mNotificationData.mIsDownloadInProgress) {
                mNotificationData.mIsDownloadInProgress = true
                // Keeps the item that started the download, because a later bind may replace
                // mNotificationData before the callback arrives.
                val downloadData = mNotificationData
                val mediaDownloader = MediaDownloader()
                mediaDownloader.download(context, mNotificationData, object: MediaDownloader.MediaDownloadListener{
                    override fun onDownloaded(notification: SMTNotificationData) {
                        // The row may have been rebound to another item by now. Updating only when
                        // mTrid matches keeps one item's image off another item's row.
                        if (notification.mTrid == this@ImageMessageView.mNotificationData.mTrid) {
                            this@ImageMessageView.mNotificationData.mIsDownloadInProgress = false
                            hideProgressBar()
                            // The returned object replaces the bound one, so setBitmapImage reads
                            // its mMediaLocalPath.
                            this@ImageMessageView.mNotificationData = notification
                            setBitmapImage(true)
                        }
                    }

                    override fun onDownloadFailed(notification: SMTNotificationData) {
                        // The item that started the download is cleared even if the row now shows another one.
                        downloadData.mIsDownloadInProgress = false
                        if (notification.mTrid == this@ImageMessageView.mNotificationData.mTrid) {
                            hideProgressBar()
                            this@ImageMessageView.mNotificationData.mIsDownloadInProgress = false
                        }
                    }
                })
            }
        } catch (e: Throwable) {
            SMTLogger.printStackTrace(e)
        }
    }

    private fun showProgressBar() {
        mView.findViewById<ProgressBar>(R.id.loadingProgressBar).visibility = View.VISIBLE
    }

    private fun hideProgressBar() {
        mView.findViewById<ProgressBar>(R.id.loadingProgressBar).visibility = View.GONE
    }

    /**
     * If the local path is null or the bitmap fails to load, the !! throws and the error is
     * logged. The placeholder set earlier by loadImage then stays visible.
     */
    private fun setBitmapImage(isFromLocal: Boolean) {
        try {
            val placeHolderBitmap: Bitmap
            val finalBitmap: Bitmap
            if (isFromLocal) {
                finalBitmap = FileUtils.loadBitmapFromPath(mNotificationData.mMediaLocalPath!!)!!
                findViewById<AppCompatImageView>(R.id.iv_image_view).setImageBitmap(finalBitmap)
            } else {
                val smtNotificationOptions = FileUtils.getNotificationOptions(context)
                // The placeholder icon comes from the notification options and is passed through
                // applyPlaceHolderBackground before it is displayed.
                placeHolderBitmap = FileUtils.getIconResource(smtNotificationOptions.placeHolderIcon, context)
                finalBitmap = FileUtils.applyPlaceHolderBackground(context, placeHolderBitmap)
                findViewById<AppCompatImageView>(R.id.iv_image_view).setImageBitmap(finalBitmap)
            }
        } catch (e: Throwable) {
            SMTLogger.printStackTrace(e)
        }
    }

    private fun hideActionTexts() {
        mView.findViewById<AppCompatTextView>(R.id.tv_image_left_action).visibility = View.INVISIBLE
        mView.findViewById<AppCompatTextView>(R.id.tv_image_middle_action).visibility = View.INVISIBLE
        mView.findViewById<AppCompatTextView>(R.id.tv_image_right_action).visibility = View.INVISIBLE
    }

    private fun inflateLayout() {
        // Passing this as root attaches the inflated layout to this view, and inflate then returns
        // the root rather than the layout's own top view.
        mView = LayoutInflater.from(context)
            .inflate(R.layout.inbox_image_message_layout, this)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL
    }
}
