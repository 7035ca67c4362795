/*
 * Renders a carousel-type inbox notification as a list row, using either a portrait layout that
 * shows two items side by side or a landscape layout that shows one. setNotificationData resets
 * the position and inflates the layout chosen by the notification type. It then binds texts,
 * arrows and click handlers. Finally refreshCarousel puts placeholders in the image slots and
 * either draws the local images or starts a media download. currentIndex, isPortrait and the
 * inflated view are shared state: arrow handlers move currentIndex and rebind, and the download
 * callback reads currentIndex again through computeCarouselPair. Clicks pass a deep link, or null
 * on navigation, to the inherited markAsRead.
 */
package com.pritanor.android.inbox.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.pritanor.android.R
import com.pritanor.android.download.MediaDownloader
import com.pritanor.android.logger.SMTLogger
import com.pritanor.android.notification.NotificationType
import com.pritanor.android.notification.models.SMTCarouselItemData
import com.pritanor.android.notification.models.SMTNotificationData
import com.pritanor.android.utility.FileUtils

/**
 * Everything shown comes from mNotificationData, which setData fills and which the download
 * callback may replace with the downloaded copy.
 */
internal class InboxCarouselView : NotificationItemView {

    /**
     * LayoutInflater.inflate with a parent attaches the layout and returns that parent, so this
     * holds the row itself. It is assigned only on a portrait bind, and the helpers that use it
     * branch on isPortrait.
     */
    private lateinit var portraitView: View
    private lateinit var landscapeView: View
    /**
     * Index of the item shown in landscape, or of the left item of the pair in portrait; every
     * bind resets it to 0.
     */
    private var currentIndex = 0
    /**
     * Chosen from the notification type on each bind; every helper that touches an image slot or a
     * spinner branches on it.
     */
    private var isPortrait: Boolean = false

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    /**
     * Position and mode are reset before binding because rows are reused. Setup must run before
     * refreshCarousel, which reads the views that setup inflated.
     */
    override fun setNotificationData(notification: SMTNotificationData) {
        this.currentIndex = 0
        this.isPortrait = false
        super.setData(notification)
        // A recycled row drops the layout of the notification it showed before.
        removeAllViews()

        // A null or empty list logs and returns before anything is inflated, so the row is left
        // with no children. The size!! is only evaluated when the list is non-null.
        if (this.mNotificationData.mCarouselList == null || this.mNotificationData.mCarouselList?.size!! <= 0) {
            SMTLogger.e(LOGTAG, "No carousel item to display")
            // no layout has been inflated, so there is nothing to refresh
            return
        } else {

            // Only the portrait carousel type selects the two-item layout; every other type falls
            // back to landscape.
            if (notification.mNotificationType == NotificationType.CAROUSEL_PORTRAIT.type) {
                this.isPortrait = true

                setupPortraitView()
            } else {

                this.isPortrait = false

                setupLandscapeView()
            }
        }
        // Runs after setup so that the image slots exist.
        refreshCarousel()
    }


    /**
     * Inflates the single-item layout and binds the row click and texts. It then shows the item at
     * currentIndex, which is 0 after a bind, and wires the arrows.
     */
    private fun setupLandscapeView() {

        landscapeView =
            LayoutInflater.from(context).inflate(R.layout.inbox_carousel_landscape_layout, this)

        initViews()

        bindLandscapeClick()

        landscapeView.findViewById<TextView>(R.id.tv_landscape_carousel_title).text =
            mNotificationData.mTitle

        landscapeView.findViewById<TextView>(R.id.tv_landscape_carousel_content).text =
            mNotificationData.mMessage

        landscapeView.findViewById<TextView>(R.id.tv_landscape_carousel_time).text =
            FileUtils.formatTimestamp(mNotificationData.mPublishedTimeStamp)

        setLandscapeViewDetails(this.mNotificationData.mCarouselList!![currentIndex])

        // With a single item there is nothing to move to, so both arrows are disabled instead of
        // wired.
        if ((this.mNotificationData.mCarouselList?.size ?: 0) > 1) {

            landscapeView.findViewById<ImageView>(R.id.iv_landscape_carousel_left_arrow)
                .setOnClickListener(object : View.OnClickListener {

                    override fun onClick(v: View?) {
                        showPreviousLandscapeItem()
                    }
                })

            landscapeView.findViewById<ImageView>(R.id.iv_landscape_carousel_right_arrow)
                .setOnClickListener(object : View.OnClickListener {

                    override fun onClick(v: View?) {
                        showNextLandscapeItem()
                    }
                })
        } else {
            // disable left/right arrows
            landscapeView.findViewById<ImageView>(R.id.iv_landscape_carousel_left_arrow)
                .isEnabled = false
            landscapeView.findViewById<ImageView>(R.id.iv_landscape_carousel_right_arrow)
                .isEnabled = false
        }
    }

    /**
     * Inflates the two-slot layout, binds texts, binds the pair starting at currentIndex and wires
     * the arrows.
     */
    private fun setupPortraitView() {

        portraitView =
            LayoutInflater.from(context).inflate(R.layout.inbox_carousel_portrait_layout, this)

        initViews()

        portraitView.findViewById<TextView>(R.id.tv_portrait_carousel_title).text =
            mNotificationData.mTitle

        portraitView.findViewById<TextView>(R.id.tv_portrait_carousel_content).text =
            mNotificationData.mMessage

        portraitView.findViewById<TextView>(R.id.tv_portrait_carousel_time).text =
            FileUtils.formatTimestamp(mNotificationData.mPublishedTimeStamp)

        // The bounds checks let a one-item list bind a null right item, which hides the right
        // slot. With 3 items and index 0, the pair is items 0 and 1.
        bindPortraitItems(
            if (currentIndex < (mNotificationData.mCarouselList?.size ?: 0)) mNotificationData.mCarouselList!![currentIndex] else null,
            if (currentIndex + 1 < (this.mNotificationData.mCarouselList?.size ?: 0)) mNotificationData.mCarouselList!![currentIndex + 1] else null
        )

        // Arrows need more than two items, because two items already fit in one pair.
        if ((this.mNotificationData.mCarouselList?.size ?: 0) > 2) {

            portraitView.findViewById<ImageView>(R.id.iv_portrait_left_carousel_arrow)
                .setOnClickListener(object : View.OnClickListener {

                    override fun onClick(v: View?) {
                        showPreviousPortraitPair()
                    }
                })

            portraitView.findViewById<ImageView>(R.id.iv_portrait_right_carousel_arrow)
                .setOnClickListener(object : View.OnClickListener {

                    override fun onClick(v: View?) {
                        showNextPortraitPair()
                    }
                })
        } else {
            // disable left/right arrows
            portraitView.findViewById<ImageView>(R.id.iv_portrait_left_carousel_arrow)
                .isEnabled = false
            portraitView.findViewById<ImageView>(R.id.iv_portrait_right_carousel_arrow)
                .isEnabled = false
        }

    }

    /**
     * Portrait has one spinner per slot and landscape has one spinner; the view matching
     * isPortrait must already be inflated.
     */
    private fun hideLoadingProgress() {

        if (isPortrait) {

            portraitView.findViewById<ProgressBar>(R.id.left_loading_progressBar).visibility =
                View.GONE

            portraitView.findViewById<ProgressBar>(R.id.right_loading_progressBar).visibility =
                View.GONE
        } else {
            landscapeView.findViewById<ProgressBar>(R.id.landscape_carouel_loading_progressBar).visibility =
                View.GONE
        }
    }

    private fun showLoadingProgress() {

        if (isPortrait) {

            portraitView.findViewById<ProgressBar>(R.id.left_loading_progressBar).visibility =
                View.VISIBLE

            portraitView.findViewById<ProgressBar>(R.id.right_loading_progressBar).visibility =
                View.VISIBLE
        } else {
            landscapeView.findViewById<ProgressBar>(R.id.landscape_carouel_loading_progressBar).visibility =
                View.VISIBLE
        }
    }

    /**
     * The image argument is the download state of the whole list, so an item's image is drawn only
     * when every item has a local path. Otherwise the placeholder stays.
     */
    private fun setLandscapeViewDetails(carouselItemData: SMTCarouselItemData) {

        setCarouselImages(allMediaDownloaded(), carouselItemData, null)

        landscapeView.findViewById<TextView>(R.id.tv_landscape_carousel_image_title).text =
            carouselItemData.imgTitle

        landscapeView.findViewById<TextView>(R.id.tv_landscape_carousel_image_description).text =
            carouselItemData.imgMsg
    }

    /**
     * Wraps backwards: with 3 items, previous from index 0 goes to 2. Null is passed to markAsRead
     * before the move.
     */
    private fun showPreviousLandscapeItem() {
        resetDeepLink()

        if (currentIndex == 0) {
            currentIndex = (mNotificationData.mCarouselList?.size ?: 0) - 1
        } else {
            --currentIndex
        }

        setLandscapeViewDetails(this.mNotificationData.mCarouselList!![currentIndex])
    }

    /**
     * Wraps forwards: with 3 items, next from index 2 returns to 0.
     */
    private fun showNextLandscapeItem() {
        resetDeepLink()

        if (currentIndex == (mNotificationData.mCarouselList?.size ?: 0) - 1) {
            currentIndex = 0
        } else {
            ++currentIndex
        }
        setLandscapeViewDetails(this.mNotificationData.mCarouselList!![currentIndex])
    }

    /**
     * Steps back by two, wrapping through Kotlin's signed remainder. With 5 items and currentIndex
     * 0, (0 - 2) % 5 is -2, and adding 5 gives left 3 and right 4. Exceptions are logged instead
     * of thrown.
     */
    private fun showPreviousPortraitPair() {

        try {

            var leftIndex =
                (currentIndex - 2) % (this.mNotificationData.mCarouselList?.size ?: 0)

            if (leftIndex < 0) {
                leftIndex += mNotificationData.mCarouselList?.size ?: 0
            }

            resetDeepLink()

            // When left is the last item, right wraps to item 0. With 5 items and currentIndex 1,
            // left is -1 + 5 = 4 and right goes from 5 to 0.
            var rightIndex = leftIndex + 1

            if (rightIndex >= (mNotificationData.mCarouselList?.size ?: 0)) {
                if (rightIndex == mNotificationData.mCarouselList?.size ?: 0) {
                    rightIndex = 0
                }
            }
            this.currentIndex = leftIndex

            bindPortraitItems(
                this.mNotificationData.mCarouselList!![leftIndex],
                this.mNotificationData.mCarouselList!![rightIndex]
            )

        } catch (throwable: Throwable) {
            SMTLogger.printStackTrace(throwable)
        }
    }

    /**
     * Steps forward by two modulo the size. With 5 items and currentIndex 2, left is 4 and right
     * wraps from 5 to 0. From 4 the next left is 6 % 5 = 1, so with an odd count the pairs shift
     * instead of repeating.
     */
    private fun showNextPortraitPair() {

        try {

            resetDeepLink()

            val leftIndex =
                (currentIndex + 2) % (this.mNotificationData.mCarouselList?.size ?: 0)

            var rightIndex = leftIndex + 1

            if (rightIndex > (mNotificationData.mCarouselList?.size ?: 0) - 1) {
                rightIndex = 0
            }

            currentIndex = leftIndex

            bindPortraitItems(
                this.mNotificationData.mCarouselList!![leftIndex],
                this.mNotificationData.mCarouselList!![rightIndex]
            )
        } catch (throwable: Throwable) {
            SMTLogger.printStackTrace(throwable)
        }
    }

    /**
     * Binds listeners first, then images, then texts. A null right item leaves that slot's old
     * texts in place but makes the slot INVISIBLE, so it still takes its space in the layout.
     */
    private fun bindPortraitItems(
        leftCarouselItemData: SMTCarouselItemData?,
        rightCarouselItemData: SMTCarouselItemData?
    ) {
        try {
            bindClickListeners(leftCarouselItemData, rightCarouselItemData)

            setCarouselImages(allMediaDownloaded(), leftCarouselItemData, rightCarouselItemData)

            if (leftCarouselItemData != null) {

                portraitView.findViewById<TextView>(R.id.tv_portrait_left_carousel_title).text =
                    leftCarouselItemData.imgTitle

                portraitView.findViewById<TextView>(R.id.tv_portrait_left_carousel_content).text =
                    leftCarouselItemData.imgMsg
            }

            if (rightCarouselItemData != null) {

                portraitView.findViewById<TextView>(R.id.tv_portrait_right_carousel_title).text =
                    rightCarouselItemData.imgTitle

                portraitView.findViewById<TextView>(R.id.tv_portrait_right_carousel_content).text =
                    rightCarouselItemData.imgMsg
            }

            if (rightCarouselItemData == null) {
                portraitView.findViewById<LinearLayout>(R.id.ll_portrait_right_carousel_layout).visibility =
                    View.INVISIBLE
            } else {
                portraitView.findViewById<LinearLayout>(R.id.ll_portrait_right_carousel_layout).visibility =
                    View.VISIBLE
            }

        } catch (throwable: Throwable) {
            SMTLogger.printStackTrace(throwable)
        }
    }


    /**
     * The row-wide listener passes the notification's deep link, and each item layout passes its
     * own imgDeeplink. These are rebound on every pair change so that item clicks follow the
     * displayed items.
     */
    private fun bindClickListeners(
        leftCarouselItemData: SMTCarouselItemData?,
        rightCarouselItemData: SMTCarouselItemData?
    ) {

        portraitView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                markAsRead(mNotificationData.mDeepLinkPath)
            }
        })

        if (leftCarouselItemData != null) {
            portraitView.findViewById<LinearLayout>(R.id.ll_portrait_left_item_layout)
                .setOnClickListener(
                    CarouselLeftItemClickListener(
                        leftCarouselItemData,
                        this
                    )
                )
        }

        if (rightCarouselItemData != null) {
            portraitView.findViewById<LinearLayout>(R.id.ll_portrait_right_carousel_layout)
                .setOnClickListener(
                    CarouselRightItemClickListener(
                        rightCarouselItemData,
                        this
                    )
                )
        }
    }

    /**
     * Placeholders are painted first, so a reused row does not keep the previous notification's
     * bitmaps. Then either the local images are drawn and the spinners hidden, or the spinners are
     * shown and a download starts. The pair is non-null here because the current data is passed
     * in.
     */
    private fun refreshCarousel() {

        val carouselPair = computeCarouselPair(this.mNotificationData)

        if (carouselPair != null) {
            setCarouselImages(false, carouselPair.first, carouselPair.second)
        }

        if (allMediaDownloaded()) {

            if (carouselPair != null) {
                setCarouselImages(true, carouselPair.first, carouselPair.second)
            }

            hideLoadingProgress()
        } else {

            showLoadingProgress()

            downloadNotificationMedia()
        }
    }

    /**
     * True for a null or empty list; false as soon as any item lacks a non-empty mMediaLocalPath.
     * Drawing images from local paths depends on this being true.
     */
    private fun allMediaDownloaded(): Boolean {

        if (mNotificationData.mCarouselList == null) {
            return true
        }

        for (c in mNotificationData.mCarouselList!!) {

            if (c.mMediaLocalPath == null || c.mMediaLocalPath!!.isEmpty()) {
                return false
            }
        }
        return true
    }

    private fun downloadNotificationMedia() {

        // Set before the guard, so the flag is set even when a download is already running.
        mNotificationData.mIsForInbox = true

        // The in-progress flag lives on the notification object, so binding that same object again
        // during a download does not start a second one.
        if (mNotificationData.mIsDownloadInProgress) {
            return
        }

        mNotificationData.mIsDownloadInProgress = true
        // Captured so that the flag is cleared on the object that started the download, even if
        // this row's mNotificationData has changed since.
        val downloadData = mNotificationData

        MediaDownloader().download(
            context,
            this.mNotificationData,
            object : MediaDownloader.MediaDownloadListener {

                override fun onDownloaded(notification: SMTNotificationData) {

                    downloadData.mIsDownloadInProgress = false

                    // The row may have been bound to another notification in the meantime, so only
                    // a matching trid updates this view. The downloaded object replaces
                    // mNotificationData so that later reads see its local paths.
                    if (notification.mTrid == this@InboxCarouselView.mNotificationData.mTrid) {

                        this@InboxCarouselView.mNotificationData.mIsDownloadInProgress = false

                        this@InboxCarouselView.mNotificationData = notification

                        // Reads the current currentIndex, so the images match whatever position
                        // the user moved to during the download.
                        val carouselPair =
                            this@InboxCarouselView.computeCarouselPair(notification)

                        if (carouselPair != null) {

                            this@InboxCarouselView.setCarouselImages(
                                true,
                                carouselPair.first,
                                carouselPair.second
                            )
                        }

                        hideLoadingProgress()

                    }
                }

                // On failure the spinner is hidden and the placeholders remain.
                override fun onDownloadFailed(notification: SMTNotificationData) {

                    downloadData.mIsDownloadInProgress = false

                    if (notification.mTrid == this@InboxCarouselView.mNotificationData.mTrid) {

                        hideLoadingProgress()

                        this@InboxCarouselView.mNotificationData.mIsDownloadInProgress = false
                    }
                }
            }
        )
    }

    /**
     * Runs before each arrow step.
     */
    private fun resetDeepLink() {

        markAsRead(null)
    }

    /**
     * Returns null when the given data is not the notification this row shows, judged by trid.
     * Items are read from this.mNotificationData, which is the same object as the argument when
     * called from refreshCarousel or onDownloaded.
     */
    private fun computeCarouselPair(notificationData: SMTNotificationData): Pair<SMTCarouselItemData?, SMTCarouselItemData?>? {

        var carouselPair = if (notificationData.mTrid == this.mNotificationData.mTrid) {

            // In landscape the shown item is paired with a null right item.
            val leftCarouselItemData = this.mNotificationData.mCarouselList?.get(currentIndex)

            var rightCarouselItemData: SMTCarouselItemData? = null

            // A right item is only paired in portrait mode, and only when currentIndex + 1 < size.
            // With 4 items and index 0 the pair is items 0 and 1. With 2 items and index 0
            // the pair is also items 0 and 1.
            if (isPortrait && currentIndex + 1 < (this.mNotificationData.mCarouselList?.size!!)
            ) {
                rightCarouselItemData = this.mNotificationData.mCarouselList?.get(currentIndex + 1)
            }

            Pair(leftCarouselItemData, rightCarouselItemData)
        } else {
            null
        }
        return carouselPair
    }

    /**
     * With showMedia true, each non-null item's image is loaded from mMediaLocalPath!!, so true is
     * only passed once allMediaDownloaded holds. Landscape ignores the right item. With false, the
     * placeholder icon from the notification options fills both portrait slots or the landscape
     * slot, whatever items are passed.
     */
    private fun setCarouselImages(
        showMedia: Boolean,
        leftCarouselItemData: SMTCarouselItemData?,
        rightCarouselItemData: SMTCarouselItemData?
    ) {

        if (showMedia) {

            if (isPortrait) {

                if (leftCarouselItemData != null) {
                    portraitView.findViewById<ImageView>(R.id.iv_portrait_left_carousel_image)
                        .setImageBitmap(FileUtils.loadBitmapFromPath(leftCarouselItemData.mMediaLocalPath!!))
                }

                if (rightCarouselItemData != null) {
                    portraitView.findViewById<ImageView>(R.id.iv_portrait_right_carousel_image)
                        .setImageBitmap(FileUtils.loadBitmapFromPath(rightCarouselItemData.mMediaLocalPath!!))
                }

            } else {

                if (leftCarouselItemData != null) {
                    landscapeView.findViewById<ImageView>(R.id.iv_landscape_carousel_image)
                        .setImageBitmap(FileUtils.loadBitmapFromPath(leftCarouselItemData.mMediaLocalPath!!))
                }
            }

        } else {

            val options = FileUtils.getNotificationOptions(context)

            if (isPortrait) {
                portraitView.findViewById<ImageView>(R.id.iv_portrait_left_carousel_image)
                    .setImageBitmap(
                        FileUtils.getBitmap(
                            context,
                            FileUtils.getDrawableId(options.placeHolderIcon, context)
                        )
                    )

                portraitView.findViewById<ImageView>(R.id.iv_portrait_right_carousel_image)
                    .setImageBitmap(
                        FileUtils.getBitmap(
                            context,
                            FileUtils.getDrawableId(options.placeHolderIcon, context)
                        )
                    )
            } else {
                landscapeView.findViewById<ImageView>(R.id.iv_landscape_carousel_image)
                    .setImageBitmap(
                        FileUtils.getBitmap(
                            context,
                            FileUtils.getDrawableId(options.placeHolderIcon, context)
                        )
                    )
            }
        }
    }

    /** The row spans the list's width, its layout stacked vertically. */
    private fun initViews() {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
    }

    /**
     * A tap anywhere on the landscape row passes the notification's deep link, because the single
     * item has no listener of its own.
     */
    private fun bindLandscapeClick() {

        landscapeView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                markAsRead(mNotificationData.mDeepLinkPath)
            }
        })
    }

    /**
     * bindClickListeners creates this only with a non-null item, and the !! in onClick relies on
     * that.
     */
    private class CarouselLeftItemClickListener(var leftCarouselItemData: SMTCarouselItemData?, val inboxCarouselView: InboxCarouselView) : View.OnClickListener {

        override fun onClick(v: View?) {

            inboxCarouselView.markAsRead(leftCarouselItemData!!.imgDeeplink)
        }
    }

    /**
     * Holds the right item of the pair that was bound when the listener was created; each rebind
     * replaces it.
     */
    private class CarouselRightItemClickListener(var rightCarouselItemData: SMTCarouselItemData, val inboxCarouselView: InboxCarouselView) : View.OnClickListener {

        override fun onClick(v: View?) {

            inboxCarouselView.markAsRead(rightCarouselItemData.imgDeeplink)
        }
    }

    companion object{
        /**
         * Tag for the empty-carousel log message.
         */
        private const val LOGTAG = "SMTInboxCarouselView"
    }

}
