package com.pritanor.android.inbox.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pritanor.android.notification.NotificationType
import com.pritanor.android.notification.models.SMTNotificationData
import com.pritanor.android.viewholder.BannerViewHolder
import com.pritanor.android.viewholder.CardViewHolder
import com.pritanor.android.viewholder.CarouselViewHolder
import com.pritanor.android.viewholder.CompactViewHolder
import com.pritanor.android.viewholder.FullScreenViewHolder
import com.pritanor.android.viewholder.NotificationViewHolder
import com.pritanor.android.inbox.carousel.AudioNotificationView
import com.pritanor.android.inbox.carousel.GifNotificationView
import com.pritanor.android.inbox.carousel.ImageMessageView
import com.pritanor.android.inbox.carousel.InboxCarouselView
import com.pritanor.android.inbox.carousel.SimpleMessageView

/**
 * Adapter class for displaying a list of inbox notifications in a RecyclerView.
 *
 * @property context The context of the hosting activity or fragment.
 */
class InboxNotificationAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * List of SMTNotificationData items representing the notifications.
     */
    private var notifications: List<SMTNotificationData>? = null

    // View type constants for different notification layouts
    private val viewTypeSimple = 1
    private val viewTypeBigImage = 2
    private val viewTypeAudio = 3
    private val viewTypeCarouselLandscape = 4
    private val viewTypeCarouselPortrait = 5
    private val viewTypeGif = 6

    /**
     * Sets the list of notifications to be displayed.
     *
     * @param messages The list of SMTNotificationData objects.
     */
    fun setNotifications(messages: List<SMTNotificationData>) {
        // The list is kept by reference and no change is signalled here, so callers must notify
        // the adapter afterwards. removeNotification casts it to MutableList, so a list whose rows
        // can be removed must be mutable.
        notifications = messages
    }

    /**
     * Removes a notification at the specified position.
     *
     * @param position The index of the item to remove.
     */
    fun removeNotification(position: Int) {
        // A list not yet set, or a position below 0 or past the end, is ignored instead of
        // throwing.
        if (notifications != null && (position > -1 && position < notifications!!.size)) {
            (notifications as MutableList).removeAt(position)
            // Only the removed row is signalled, so the remaining rows shift without a full
            // rebind.
            notifyItemRemoved(position)
        }
    }

    /**
     * Returns the view type for a given position based on the NotificationType.
     */
    override fun getItemViewType(position: Int): Int {
        // With no list set, or a null or unrecognised type, the row falls back to the simple
        // layout.
        val data = notifications?.get(position)
        return when (data?.mNotificationType) {
            NotificationType.SIMPLE.type -> viewTypeSimple
            NotificationType.BIG_IMAGE.type -> viewTypeBigImage
            NotificationType.AUDIO.type -> viewTypeAudio
            NotificationType.CAROUSEL_PORTRAIT.type -> viewTypeCarouselPortrait
            // Landscape and portrait carousels keep distinct view type values even though both use
            // the same holder, so RecyclerView pools them separately.
            NotificationType.CAROUSEL_LANDSCAPE.type -> viewTypeCarouselLandscape
            NotificationType.GIF.type -> viewTypeGif
            else -> viewTypeSimple
        }
    }

    /**
     * Binds the notification data to the ViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        notifications?.let {
            // The cast assumes every holder from onCreateViewHolder is a NotificationViewHolder;
            // any other holder type throws ClassCastException here.
            val notificationViewHolder = holder as NotificationViewHolder
            notificationViewHolder.bind(it[position])
        }
    }

    /**
     * Creates the appropriate ViewHolder based on the view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every value getItemViewType can return needs a branch here; unknown values get the
        // simple layout, matching the fallback there.
        return when (viewType) {
            viewTypeCarouselLandscape -> CarouselViewHolder(InboxCarouselView(context, null), context)
            viewTypeCarouselPortrait -> CarouselViewHolder(InboxCarouselView(context, null), context)
            viewTypeAudio -> BannerViewHolder(AudioNotificationView(context, null), context)
            viewTypeBigImage -> CardViewHolder(ImageMessageView(context, null), context)
            viewTypeGif -> FullScreenViewHolder(GifNotificationView(context, null), context)
            viewTypeSimple -> CompactViewHolder(SimpleMessageView(context, null), context)
            else -> CompactViewHolder(SimpleMessageView(context, null), context)
        }
    }

    /**
     * Returns the total number of notifications.
     */
    override fun getItemCount(): Int {
        // Reports 0 until setNotifications has been called.
        return notifications?.size ?: 0
    }

    /**
     * Retrieves the notification data at the specified position.
     */
    fun getNotification(position: Int): SMTNotificationData? {
        // Out-of-range positions return null instead of throwing, so callers can pass unchecked
        // positions.
        return if (notifications != null && (position > -1 && position < notifications!!.size)) {
            notifications?.get(position)
        } else {
            null
        }
    }

    /**
     * Updates the status of a notification at a specific position.
     */
    fun setNotificationStatus(position: Int, status: String) {
        if (notifications != null && (position > -1 && position < notifications!!.size)) {
            // The item is changed in place without notifying, so a bound row keeps its old look
            // until it is rebound.
            notifications!![position].mStatus = status
        }
    }

    /**
     * Returns the list of current notifications.
     */
    fun getNotifications(): List<SMTNotificationData>? {
        // This is the same list the adapter holds, or null before any list is set.
        return notifications
    }
}
