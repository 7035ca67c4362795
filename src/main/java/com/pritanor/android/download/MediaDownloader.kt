package com.pritanor.android.download

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.pritanor.android.notification.models.SMTNotificationData

/**
 * Fetches a notification's media off the main thread and reports back on it, with the local path
 * set on the data.
 */
class MediaDownloader {

    interface MediaDownloadListener {
        fun onDownloaded(data: SMTNotificationData)
        fun onDownloadFailed(data: SMTNotificationData)
    }

    fun download(context: Context, data: SMTNotificationData, listener: MediaDownloadListener) {
        val mainHandler = Handler(Looper.getMainLooper())
        Thread {
            val path = FileDownloader(context, data.mMediaUrl, data.mNotificationType ?: "media", false).download()
            mainHandler.post {
                if (path != null) {
                    data.mMediaLocalPath = path
                    listener.onDownloaded(data)
                } else {
                    listener.onDownloadFailed(data)
                }
            }
        }.start()
    }
}
