/*
 * Receives Firebase push messages and new tokens. Each message goes to CleverTap's handler, and
 * the service also posts its own notification on the "Default" channel, built from the message's
 * data entries or its notification block. onCreate obtains the CleverTap instance and registers
 * the channel, and onNewToken relies on that instance. New tokens go to both CleverTap and the
 * backend through HomeRepository.
 */
package com.cyrara.app.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.pushnotification.fcm.CTFcmMessageHandler
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.cyrara.app.R
import com.cyrara.app.data.models.bodies.auth.FirebaseTokenBody
import com.cyrara.app.data.repositories.HomeRepository
import org.koin.android.ext.android.inject

class FCMService : FirebaseMessagingService() {
    private val homeRepository: HomeRepository by inject()
    private var cleverTapApi: CleverTapAPI? = null

    private fun showNotification(title: String?, body: String?, imageUrl: String?) {
       // Both title and body are required; otherwise the message is only logged.
       if (!title.isNullOrEmpty() && !body.isNullOrEmpty()){
           // submit().get() blocks until the image is loaded, and any load error propagates to the
           // catch in onMessageReceived.
           val bitmap: Bitmap? = imageUrl?.let { Glide.with(this).asBitmap().load(it).submit().get() }
           val builder = NotificationCompat.Builder(applicationContext, "Default")
           builder.setSmallIcon(R.drawable.ic_new_background_logo)
           builder.setColor(getResources().getColor(R.color.colorBackground))
           builder.setAutoCancel(true)
           builder.setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
           builder.setPriority(NotificationCompat.PRIORITY_HIGH)
           builder.setContentTitle(title)
           builder.setContentText(body)
           builder.setSmallIcon(R.drawable.ic_new_background_logo)
           builder.setColor(getResources().getColor(R.color.colorBackground))

           val style = NotificationCompat.BigPictureStyle()
           style.bigPicture(bitmap)
           builder.setStyle(style)

           val mNotificationManager = ContextCompat.getSystemService(applicationContext, NotificationManager::class.java) as NotificationManager
           // Notification channels exist only from API 26; this reuses the name given in onCreate
           // so the existing channel keeps its name.
           if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
               val notificationChannel = NotificationChannel("Default", "Notifications", NotificationManager.IMPORTANCE_HIGH)
               mNotificationManager.createNotificationChannel(notificationChannel)
           }
           // The fixed id 0 makes each notification posted here replace the previous one.
           mNotificationManager.notify(0, builder.build())
       }else{
           Log.d("showNotification","title or message is empty")
       }
    }

    override fun onCreate() {
        super.onCreate()
        cleverTapApi = CleverTapAPI.getDefaultInstance(this)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The same "Default" id is used by the builder in showNotification, so its
            // notifications land on this channel.
            CleverTapAPI.createNotificationChannel(this, "Default", "Notifications", "Notifications", NotificationManager.IMPORTANCE_MAX, true)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // CleverTap's handler runs for every message, before and independently of the handling
        // below.
        CTFcmMessageHandler().createNotification(this, remoteMessage)

        try {
            // A data message without "adjust" is shown and then falls through to the notification
            // check. For example, data title "A" with body "B" plus a notification block titled
            // "C" posts "A" first, then "C" replaces it under id 0.
            if (remoteMessage.data.isNotEmpty()) {
                // A message carrying a non-empty "adjust" entry is not shown at all
                if(remoteMessage.data.getOrDefault("adjust",null)==null || remoteMessage.data.getOrDefault("adjust",null).toString().isEmpty())
                showNotification(
                    remoteMessage.data.getOrDefault("title",null),
                    remoteMessage.data.getOrDefault("body",null),
                    remoteMessage.data.getOrDefault("imageUrl",null)
                )
                else return
            }
            // Only the title is checked here; a null body is caught by showNotification's own
            // check.
            if (!remoteMessage.notification?.title.isNullOrEmpty()) {
                showNotification(
                    remoteMessage.notification?.title,
                    remoteMessage.notification?.body,
                    remoteMessage.notification?.imageUrl?.toString()
                )
            }
        } catch (e: Exception) {
            // Any exception, including a failed image download, is only logged, and no
            // notification is posted.
            Log.d("Notification Tag", "onMessageReceived: ${e.message}")
        }
    }


    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The safe call skips CleverTap when no default instance was obtained in onCreate.
        cleverTapApi?.pushFcmRegistrationId(token, true)
        // observeForever must be called on the main thread, so it is posted there. The empty
        // observer keeps the returned LiveData active for as long as the process lives.
        homeRepository.postUserTokenForNotification(
            FirebaseTokenBody(newToken = token)
        ).let { Handler(Looper.getMainLooper()).post { it.observeForever { } } }
    }
}
