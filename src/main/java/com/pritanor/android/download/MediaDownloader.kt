package com.pritanor.android.download

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.pritanor.android.notification.models.SMTNotificationData

/**
 * Fetches a notification's media (its image, sound or GIF, and each carousel image) off the main
 * thread and reports back on it, with the local paths set on the data. Inbox media goes to the
 * cache. It fails when any file cannot be fetched.
 */
class MediaDownloader {

    interface MediaDownloadListener {
        fun onDownloaded(data: SMTNotificationData)
        fun onDownloadFailed(data: SMTNotificationData)
    }

    fun download(context: Context, data: SMTNotificationData, listener: MediaDownloadListener) {
        val mainHandler = Handler(Looper.getMainLooper())
        Thread {
            val type = data.mNotificationType ?: "media"
            var complete = true
            if (data.mMediaUrl != null) {
                val path = FileDownloader(context, data.mMediaUrl, type, data.mIsForInbox).download()
                if (path != null) data.mMediaLocalPath = path else complete = false
            }
            data.mCarouselList?.forEach { item ->
                val path = FileDownloader(context, item.mMediaUrl, type, data.mIsForInbox).download()
                if (path != null) item.mMediaLocalPath = path else complete = false
            }
            mainHandler.post {
                if (complete) listener.onDownloaded(data) else listener.onDownloadFailed(data)
            }
        }.start()
    }
}
