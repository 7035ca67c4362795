/*
 * Animates a notification image as a GIF. BitmapLoader decodes the frames, and each frame is
 * posted under the same notification id with a freshly built RemoteViews. showNotification hands
 * off to loadAndShow. For scheduled, non-snoozed notifications it loads media that is already
 * stored; otherwise it downloads the media through MediaDownloader first, and any failure falls
 * back to SimpleNotification. The fields bitmapLoader, gifBitmap, notificationData and builder
 * hold the state of the one notification currently animating; they are guarded by lock and matched
 * by mTrid. Taps return through handleClick with code 6, 7 or 8 to open the deeplink, replay the
 * animation, or dismiss the notification and delete its media.
 */
package com.pritanor.android.notification.gif

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.pritanor.android.R
import com.pritanor.android.SMTDeeplinkActivity
import com.pritanor.android.download.InboxCleaner
import com.pritanor.android.download.MediaDownloader
import com.pritanor.android.event.EventTracker
import com.pritanor.android.logger.SMTLogger
import com.pritanor.android.notification.ActionHandler
import com.pritanor.android.notification.BaseNotification
import com.pritanor.android.notification.FilterAdapter
import com.pritanor.android.notification.NotificationType
import com.pritanor.android.notification.SMTNotificationOptions
import com.pritanor.android.notification.SMTPNActionReceiver
import com.pritanor.android.notification.SimpleNotification
import com.pritanor.android.notification.models.SMTNotificationData
import com.pritanor.android.utility.FileUtils
import java.lang.ref.WeakReference

/**
 * Handle GIF notification display, animation, and interaction.
 */
class GifNotification private constructor(private val contextRef: WeakReference<Context>) : BaseNotification() {
    private val tag = "f"

    // Synchronized access to the notification data
    private val lock = Any()

    /**
     * Loader of the notification that is animating now. startBitmapLoad replaces it and
     * releaseGifLoader sets it to null.
     */
    private var bitmapLoader: BitmapLoader? = null

    /**
     * Latest frame the loader delivered. releaseGifLoader keeps it so it can repaint it as the
     * final still frame with the play button.
     */
    private var gifBitmap: Bitmap? = null

    /**
     * Notification that owns the current loader. Its mTrid decides whether a release or a finished
     * download still applies to the animation on screen.
     */
    private var notificationData: SMTNotificationData? = null

    /**
     * Every buildNotification call builds this anew and sets it to null when building fails, so
     * every user checks it for null before posting.
     */
    private var builder: NotificationCompat.Builder? = null

    companion object {
        @Volatile
        private var instance: GifNotification? = null

        /**
         * Double-checked locking. The fast path reads the volatile instance without a lock, and
         * the second null check inside the class lock stops two threads from each creating an
         * instance. Only the first caller's context reference is kept; later arguments are
         * ignored.
         */
        fun getInstance(context: WeakReference<Context>): GifNotification {
            instance?.let { return it }

            return instance ?: synchronized(GifNotification::class.java) {
                instance ?: createInstance(context).also { instance = it }
            }
        }

        private fun createInstance(contextRef: WeakReference<Context>) = GifNotification(contextRef)
    }

    /**
     * Builds the tap action for the notification body. It carries the type, action code 6 and the
     * whole data parcel, so handleClick can restore the data when the tap comes back.
     */
    private fun createPendingIntent(ctx: Context, notifData: SMTNotificationData): PendingIntent {
        // A fresh id, different on every call, gives each PendingIntent its own request code.
        // FLAG_UPDATE_CURRENT then does not overwrite the extras of an earlier notification's
        // intent.
        val requestID = FileUtils.generateNotificationId()

        // Action 6: the notification body was clicked
        val extras = Bundle().apply {
            putString("type", notifData.mNotificationType)
            putInt("gifItemClickedKey", 6)
            putParcelable("notificationParcel", notifData)
        }

        val pendingIntent: PendingIntent? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val intent = Intent(ctx, SMTDeeplinkActivity::class.java).apply {
                    putExtras(extras)
                }
                PendingIntent.getActivity(ctx, requestID, intent, FileUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT))
            } else {
                val intent = Intent(ctx, SMTPNActionReceiver::class.java).apply {
                    putExtras(extras)
                }
                PendingIntent.getBroadcast(ctx, requestID, intent, FileUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT))
            }

        return pendingIntent!!
    }

    /**
     * Stops any animation of the previous notification before switching to notif. releaseGifLoader
     * is passed notificationData itself, so its mTrid check passes here.
     */
    fun showNotification(context: Context, notif: SMTNotificationData, count: Int) {
        synchronized(lock) {
            notificationData?.let {
                releaseGifLoader(it)
            }
        }

        // An id of 0 means none was assigned yet. The generated id is stored through
        // updateNotificationId, so later reposts and cancels reach the same notification.
        if (notif.notificationId == 0) {
            notif.notificationId = FileUtils.generateNotificationId()
            updateNotificationId(context, notif)
        }

        notificationData = notif
        loadAndShow(context, notif, count)
    }

    private fun loadAndShow(context: Context, notifData: SMTNotificationData, count: Int) {
        val notifOptions = FileUtils.getNotificationOptions(context)

        // notificationData was set to notifData just before, so this tests the incoming
        // notification. A scheduled, non-snoozed notification already has its media on disk and
        // skips the download.
        if (notificationData?.mIsScheduledPN == 1 && notificationData?.mIsSnoozedNotification != 1) {
            notificationData = notifData

            try {
                startBitmapLoad(notifData, context, notifOptions)
                buildNotification(context, notifData)
            } catch (ex: Exception) {
                SMTLogger.e(tag, ex.message.toString())
                SMTLogger.printStackTrace(ex)
                builder = null
            }

            // A built notification is posted once as a still version while the loader starts
            // sending frames. If building failed, the data is shown as a simple notification.
            builder?.let { postNotification(it.build(), notifData.notificationId) }
                ?: setupGifViews(context, notifOptions, notifData, false)
            return
        }

        // onDownloaded runs later, and by then another showNotification call may have replaced
        // notificationData.
        MediaDownloader().download(context, notifData, object : MediaDownloader.MediaDownloadListener {
            override fun onDownloaded(data: SMTNotificationData) {
                try {
                    val li = data.mMediaLocalPath
                    if (li.isNullOrEmpty()) {
                        setupGifViews(context, notifOptions, data, false)
                        return
                    }

                    // Animation starts only if this download still belongs to the newest
                    // notification. Otherwise the notification is shown still, with the
                    // placeholder and a play button (done = true), so it does not compete for the
                    // single loader.
                    if (notificationData?.mTrid == data.mTrid) {
                        notificationData = data

                        try {
                            startBitmapLoad(data, context, notifOptions)
                            buildNotification(context, data)
                        } catch (ex: Exception) {
                            SMTLogger.e(tag, ex.message.toString())
                            SMTLogger.printStackTrace(ex)
                            builder = null
                        }

                        builder?.let { postNotification(it.build(), data.notificationId) }
                            ?: setupGifViews(context, notifOptions, data, false)
                        return
                    }
                    setupGifViews(context, notifOptions, data, true)
                } catch (ex: Exception) {
                    SMTLogger.printStackTrace(ex)
                    SMTLogger.e(tag, ex.message.toString())
                }
            }

            override fun onDownloadFailed(data: SMTNotificationData) {
                setupGifViews(context, notifOptions, data, false)
            }
        })
    }

    /**
     * Creates the channel, the tap PendingIntent and a new builder from title, message and
     * subtitle, with null turned into empty text. applyBuilder then adds the rest. Any Throwable
     * leaves builder null, and callers then post nothing or fall back.
     */
    private fun buildNotification(context: Context, notifData: SMTNotificationData) {
        try {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            createChannel(manager)
            val pi = createPendingIntent(context, notifData)
            val niTitle = notifData.mTitle ?: ""
            val niMsg = notifData.mMessage ?: ""
            val niSubtitle = notifData.mSubtitle ?: ""
            builder = createBuilder(context, niTitle, niMsg, niSubtitle, pi, notifData)
            builder?.let {
                applyBuilder(context, notifData, it)
            }
        } catch (ex: Throwable) {
            SMTLogger.e(tag, ex.message.toString())
            SMTLogger.printStackTrace(ex)
            builder = null
        }
    }

    /**
     * With done = true it draws a still notification with the placeholder icon and a play button
     * (code 7) that starts the animation. With done = false it drops the GIF, sets the data's type
     * to SIMPLE and passes it to SimpleNotification.
     */
    private fun setupGifViews(
        context: Context,
        notifOption: SMTNotificationOptions,
        notifData: SMTNotificationData,
        done: Boolean
    ) {
        val rv = RemoteViews(context.packageName, R.layout.notification_gif_layout)

        if (done) {
            rv.setImageViewBitmap(
                R.id.gif_image,
                FileUtils.getBitmap(context, FileUtils.getDrawableId(notifOption.placeHolderIcon, context))
            )
            rv.setViewVisibility(R.id.gif_icon_play, View.VISIBLE)

            rv.setOnClickPendingIntent(
                R.id.gif_icon_play,
                ActionHandler.getInstance().getPendingIntent(context, notifData, "gifItemClickedKey", 7)
            )

            if (notifOption.brandLogo != null) {
                rv.setImageViewResource(
                    R.id.gif_icon_brand_logo,
                    FileUtils.getDrawableId(notifOption.brandLogo!!, context)
                )
            }

            // Sticky notifications swap the brand logo for a close button (code 8), because
            // handleGifItemClicked leaves a sticky notification in place after a body tap.
            if (notifData.mStickyEnabled) {
                rv.setViewVisibility(R.id.gif_icon_close, View.VISIBLE)
                rv.setViewVisibility(R.id.gif_icon_brand_logo, View.GONE)

                rv.setOnClickPendingIntent(R.id.gif_icon_close, ActionHandler.getInstance().getPendingIntent(context, notifData, "gifItemClickedKey", 8))
            } else {
                rv.setViewVisibility(R.id.gif_icon_close, View.GONE)
                rv.setViewVisibility(R.id.gif_icon_brand_logo, View.VISIBLE)
            }

            bindTexts(rv, notifData)

            // The builder is rebuilt, given its views and posted under lock, so a frame callback
            // cannot replace builder partway through.
            synchronized(lock) {
                buildNotification(context, notifData)

                val customView = createCustomView(notifOption, context, notifData)
                if (customView != null) builder?.setCustomBigContentView(customView)

                builder?.setCustomContentView(rv)

                hideLargeIconOnN(rv)

                builder?.let { postNotification(it.build(), notifData.notificationId) }
            }
        } else {
            rv.setViewVisibility(R.id.gif_icon_play, View.GONE)
            notifData.mNotificationType = NotificationType.SIMPLE.type
            SimpleNotification().show(context, notifData)
        }
    }

    /**
     * Acts only when data is the notification that is animating now. Readiness is read before
     * release() is called. If the loader was ready and a frame exists, that frame is posted once
     * more as completed, with the play button, and then both fields are cleared.
     */
    private fun releaseGifLoader(data: SMTNotificationData) {
        if (notificationData?.mTrid != data.mTrid) return

        val ready = bitmapLoader?.isReady() == true
        bitmapLoader?.release()

        if (ready && gifBitmap != null) {
            showGifFrame(
                gifBitmap!!,
                contextRef.get()!!,
                true,
                FileUtils.getNotificationOptions(contextRef.get()!!),
                data
            )
        }

        bitmapLoader = null
        gifBitmap = null
    }

    /**
     * When the extras carry a notification parcel, its loader is released and its downloaded media
     * is deleted. Nothing is reposted here.
     */
    override fun onRestoreNotification(context: Context?, extras: Bundle) {
        if (extras.containsKey("notificationParcel")) {
            val data = extras.getParcelable<Parcelable>("notificationParcel") as SMTNotificationData
            clearMedia(data)
        }
    }

    private fun bindTexts(rv: RemoteViews, data: SMTNotificationData) {
        rv.setTextViewText(R.id.gif_title, FileUtils.toSafeString(data.mTitle))
        rv.setTextViewText(R.id.gif_message, FileUtils.toSafeString(data.mMessage))
    }

    /**
     * Installs a new loader that reads mMediaLocalPath and starts it. Each decoded frame arrives
     * in onBitmapLoaded, which runs under lock and reposts the notification with that frame.
     */
    private fun startBitmapLoad(
        data: SMTNotificationData,
        context: Context,
        notifOption: SMTNotificationOptions
    ) {
        val loader = BitmapLoader()
        bitmapLoader = loader
        loader.setListener(object : BitmapLoader.BitmapListener {
            override fun onBitmapLoaded(bitmap: Bitmap?) {
                if (bitmap == null) return

                synchronized(lock) {
                    val currentLoader = bitmapLoader
                    // On the last frame the loader is released and the play button is shown
                    val ready = if (currentLoader != null &&
                        currentLoader.getCurrentIndex() == bitmapLoader?.getTotalCount()!! - 1
                    ) {
                        releaseGifLoader(data)
                        true
                    } else {
                        false
                    }
                    // Set after releaseGifLoader has cleared it, so a finished animation still
                    // keeps its last frame.
                    gifBitmap = bitmap
                    showGifFrame(bitmap, context, ready, notifOption, data)
                }
            }
        })
        bitmapLoader?.setSource(InboxCleaner.mediaSource(data.mMediaLocalPath))
        bitmapLoader?.load()
    }

    /**
     * Each frame gets a new RemoteViews and a new builder and is posted under the same
     * notification id, so the system replaces the shown notification instead of adding one.
     * hasCompleted decides whether the play button is visible and tappable.
     */
    private fun showGifFrame(
        bitmap: Bitmap,
        context: Context,
        hasCompleted: Boolean,
        notifOption: SMTNotificationOptions,
        notifData: SMTNotificationData
    ) {
        val rv = RemoteViews(context.packageName, R.layout.notification_gif_layout)
        rv.setImageViewBitmap(R.id.gif_image, bitmap)

        if (hasCompleted) {
            rv.setViewVisibility(R.id.gif_icon_play, View.VISIBLE)

            rv.setOnClickPendingIntent(
                R.id.gif_icon_play,
                ActionHandler.getInstance().getPendingIntent(context, notifData, "gifItemClickedKey", 7)
            )
        } else {
            rv.setViewVisibility(R.id.gif_icon_play, View.GONE)
        }

        if (notifOption.brandLogo != null) {
            rv.setImageViewResource(
                R.id.gif_icon_brand_logo,
                FileUtils.getDrawableId(notifOption.brandLogo!!, context)
            )
        }

        if (notifData.mStickyEnabled) {
            rv.setViewVisibility(R.id.gif_icon_close, View.VISIBLE)
            rv.setViewVisibility(R.id.gif_icon_brand_logo, View.GONE)

            rv.setOnClickPendingIntent(
                R.id.gif_icon_close,
                ActionHandler.getInstance().getPendingIntent(context, notifData, "gifItemClickedKey", 8)
            )
        } else {
            rv.setViewVisibility(R.id.gif_icon_close, View.GONE)
            rv.setViewVisibility(R.id.gif_icon_brand_logo, View.VISIBLE)
        }

        // Unlike the placeholder view in setupGifViews, each frame view also carries the
        // configured large icon. hideLargeIconOnN hides it again from Android 7 on.
        rv.setImageViewBitmap(
            R.id.gif_large_icon,
            FileUtils.getBitmap(context, FileUtils.getDrawableId(notifOption.largeIcon, context))
        )

        bindTexts(rv, notifData)

        buildNotification(context, notifData)

        val customView = createCustomView(notifOption, context, notifData)
        if (customView != null) builder?.setCustomBigContentView(customView)

        builder?.setCustomContentView(rv)

        hideLargeIconOnN(rv)

        builder?.let { postNotification(it.build(), notifData.notificationId) }
    }

    /**
     * Expanded layout built by FilterAdapter from the options and the texts. Callers set it as the
     * big content view only when it is not null.
     */
    fun createCustomView(
        notifOption: SMTNotificationOptions,
        context: Context,
        objNotification: SMTNotificationData
    ): RemoteViews? {
        return FilterAdapter().buildRemoteViews(
            notifOption,
            context.packageName,
            objNotification.mTitle ?: "",
            objNotification.mMessage ?: "",
            context
        )
    }

    /**
     * The JVM monitor on lock is reentrant, so callers that already hold lock can post without
     * deadlocking.
     */
    private fun postNotification(notification: Notification, notificationId: Int) {
        synchronized(lock) {
            getNotificationManager()?.notify(notificationId, notification)
        }
    }

    /**
     * Releases the loader only when data is the current notification, but deletes the downloaded
     * file for any notification that has a path.
     */
    private fun clearMedia(data: SMTNotificationData) {
        releaseGifLoader(data)

        val path = data.mMediaLocalPath
        if (!path.isNullOrEmpty()) {
            FileUtils.deleteFile(path)
        }
    }

    /**
     * Extras without an action code, unknown codes and a missing parcel all do nothing. Each
     * handler runs under lock, so it cannot interleave with a frame callback.
     */
    fun handleClick(context: Context, extras: Bundle) {
        if (extras.containsKey("gifItemClickedKey")) {
            val data = extras.getParcelable<SMTNotificationData>("notificationParcel")
            val actionKey = extras.getInt("gifItemClickedKey")

            // 6: body clicked, 7: play clicked, 8: close clicked
            when (actionKey) {
                6 -> {
                    data?.let {
                        synchronized(lock) {
                            handleGifItemClicked(context, it)
                        }
                    }
                }

                7 -> {
                    data?.let {
                        synchronized(lock) {
                            handleGifPlayClicked(context, it)
                        }
                    }
                }

                8 -> {
                    data?.let {
                        synchronized(lock) {
                            handleGifCloseClicked(context, it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Dismissing also deletes the media file, so a later replay of this notification would have
     * nothing to load.
     */
    private fun handleGifCloseClicked(
        context: Context,
        data: SMTNotificationData
    ) {
        clearMedia(data)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(data.notificationId)
    }

    /**
     * Replays the animation. It releases the current animation, rebuilds the builder so frames
     * have something to post into, makes data the current notification, and restarts loading from
     * the same local file.
     */
    private fun handleGifPlayClicked(
        context: Context,
        data: SMTNotificationData
    ) {
        notificationData?.let {
            releaseGifLoader(it)
        }

        buildNotification(context, data)
        notificationData = data
        startBitmapLoad(data, context, FileUtils.getNotificationOptions(context))
    }

    /**
     * Records the click and opens the deeplink first. A non-sticky notification is then dismissed
     * and its media deleted; a sticky one stays until its close button is tapped.
     */
    private fun handleGifItemClicked(
        context: Context,
        data: SMTNotificationData
    ) {
        EventTracker.getInstance(context).trackClick(
            data.mTrid,
            data.mPNMeta,
            data.mDeepLinkPath ?: "",
            data.mSource,
            data.mSmtAttributePayload ?: HashMap(),
            data.mIsScheduledPN
        )
        FileUtils.handleDeeplink(context, data.mDeepLinkPath ?: "", data.mCustomPayload)

        if (!data.mStickyEnabled) {
            clearMedia(data)
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.cancel(data.notificationId)
        }
    }

    /**
     * From Android 7 (N), DecoratedCustomViewStyle makes the system draw the header and icons
     * around the custom layout, so the layout's own large icon is hidden and no separate heads-up
     * layout is set.
     */
    private fun hideLargeIconOnN(rv: RemoteViews) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            rv.setViewVisibility(R.id.gif_large_icon, View.GONE)
            builder?.setStyle(NotificationCompat.DecoratedCustomViewStyle())
            builder?.setCustomHeadsUpContentView(null)
        }
    }
}
