/*
 * Plays a local audio file for an audio notification and keeps that notification in step with
 * playback, as a foreground service. onStartCommand reads SMTNotificationData from the
 * "notificationParcel" extra. A new notification id stops the current player, redraws the old
 * notification as not playing, then loads the new file. Otherwise the stored data's action string
 * is run against the player. loadMedia prepares the MediaPlayer, onPrepared starts it and
 * onCompletion rewinds it. mediaPlayer and notificationData are shared state, and the player
 * methods lock on the service instance.
 */
package com.pritanor.android.notification.audio

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.os.Build
import android.os.IBinder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pritanor.android.logger.SMTLogger
import com.pritanor.android.notification.models.SMTNotificationData
import com.pritanor.android.utility.FileUtils
import java.io.File

class SMTMusicService : Service(), MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    /**
     * Kept as one instance so the object registered in onCreate is the same one unregistered in
     * onDestroy.
     */
    private val receiver = Receiver()
    private val tag = "SMTMusicService"
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Data of the notification the service currently owns. Its notificationId is the foreground id
     * and its action picks what onStartCommand does.
     */
    private var notificationData: SMTNotificationData? = null

    /**
     * Forwards the broadcast's extras to NotificationHelper.handleAction with false; an intent
     * without extras is ignored.
     */
    class Receiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            SMTLogger.d("receiver", "Got message:")
            val bundle = intent.extras
            if (bundle != null) {
                NotificationHelper.getInstance().handleAction(bundle, context, false)
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    @Synchronized
    private fun togglePlayPause() {
        // With no player, isPlaying is not true, so startPlayback is called and does nothing on
        // the null player.
        if (mediaPlayer?.isPlaying == true) {
            pausePlayback()
        } else {
            startPlayback()
        }

        showNotification(notificationData)
    }

    private fun registerDismissReceiver() {
        val intentFilter = IntentFilter("com.smartech.AUDIO_NOTIF_DISMISS")
        // Registered through LocalBroadcastManager, so only broadcasts sent in-process with this
        // action reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter)
    }

    override fun onCompletion(mp: MediaPlayer?) {
        pausePlayback()
        // Rewinding to 0 makes a later ACTION_PLAY start the file from the beginning.
        mediaPlayer?.seekTo(0)

        notificationData?.apply {
            this.playing = false
            this.action = "ACTION_COMPLETED"
            showNotification(this)
        }
    }

    override fun onCreate() {
        super.onCreate()
        registerDismissReceiver()
    }

    override fun onDestroy() {
        // Locks on the same monitor as the @Synchronized methods, so release cannot interleave
        // with a loadMedia running on a PathLoader thread.
        synchronized(this) {
            mediaPlayer?.release()
            mediaPlayer = null
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            var rcvdAudioNotifData: SMTNotificationData? = null
            // Without the parcel, rcvdAudioNotifData stays null and only the stored data's action
            // is handled below.
            if (it.extras != null && it.extras!!.containsKey("notificationParcel")) {
                rcvdAudioNotifData = it.extras!!.getParcelable<SMTNotificationData>("notificationParcel")
            }

            rcvdAudioNotifData?.let { rcvdNotifData ->
                // Same notification: only its data is refreshed; another one replaces the current playback
                if (rcvdNotifData.notificationId == notificationData?.notificationId && notificationData != null) {
                    notificationData = rcvdNotifData
                } else if (rcvdNotifData.action == "ACTION_CLOSE" || rcvdNotifData.action == "ACTION_STOP") {
                } else {
                    mediaPlayer?.stop()
                    mediaPlayer?.reset()
                    // Stop and reset return the player to its idle state so a new data source can
                    // be set. loadMedia prepares synchronously, and onPrepared then starts
                    // playback.
                    // The previous notification is redrawn as not playing before it is replaced.
                    // Otherwise it would keep showing a playing state.
                    notificationData?.apply {
                        this.playing = false
                        NotificationHelper.getInstance().refreshNotification(this@SMTMusicService, notificationData!!)
                    }
                    notificationData = rcvdNotifData
                    rcvdNotifData.playing = true
                    showNotification(rcvdNotifData)
                    // Here loadMedia runs on the calling thread; only ACTION_INIT uses PathLoader.
                    loadMedia(rcvdNotifData.mMediaLocalPath!!)
                    // Returning early keeps the action switch below from running for a freshly
                    // loaded notification.
                    return super.onStartCommand(intent, flags, startId)
                }
            }

            // Reached when no parcel came, the id matched, or a new parcel asked to close or stop;
            // in that last case the previous notificationData's action is the one run.
            notificationData?.apply {
                action?.let { real_action ->
                    when (real_action) {
                        "ACTION_PLAY" -> startPlayback()
                        "ACTION_PAUSE" -> pausePlayback()
                        "ACTION_STOP" -> releasePlayer()
                        "ACTION_PLAY_PAUSE" -> togglePlayPause()
                        "ACTION_CLOSE" -> releasePlayer()
                        "ACTION_INIT" -> {
                            // A null or empty path makes ACTION_INIT do nothing.
                            if (!mMediaLocalPath.isNullOrEmpty()) {
                                val pathLoader = PathLoader(mMediaLocalPath!!, this@SMTMusicService, intent, flags, startId)
                                (Thread(pathLoader)).start()
                            }
                        }
                    }
                }
            }
        }

        return super.onStartCommand(intent, flags, startId)
    }

    // Loads the media file off the calling thread
    class PathLoader(private val path: String, private val service: SMTMusicService, intent: Intent, startFlag: Int, startId: Int) : Runnable {

        override fun run() {
            // loadMedia is synchronized, so this thread waits while another player call holds the
            // service lock.
            service.loadMedia(path)
        }
    }

    private fun showNotification(notifData: SMTNotificationData?) {
        try {
            // A null notifData throws on the !! here; the catch below logs it and the service is
            // not put in the foreground.
            startForeground(notifData?.notificationId!!, NotificationHelper.getInstance().buildNotification(this, notifData, false))
        } catch (e: Throwable) {
            SMTLogger.e(tag, e.message.toString())
            SMTLogger.printStackTrace(e)
        }
    }

    @Synchronized
    private fun loadMedia(path: String) {
        try {
            // Reuses an existing player; after stop and reset in onStartCommand it is idle, so
            // setDataSource is accepted.
            mediaPlayer = mediaPlayer ?: MediaPlayer()
            val file: File = File(path)

            SMTLogger.d("Path", path)
            if (file.isFile && file.exists()) {
                mediaPlayer?.setDataSource(path)
                mediaPlayer?.setOnPreparedListener(this)
                mediaPlayer?.setOnCompletionListener(this)
                // prepare blocks until the player is ready, and the registered onPrepared then
                // starts playback.
                mediaPlayer?.prepare()
            } else { // file doesnt exist
                // A missing file redraws the notification as ACTION_NO_MUSIC, then leaves the
                // foreground and stops the service.
                notificationData?.apply {
                    this.playing = false
                    this.action = "ACTION_NO_MUSIC"
                    showNotification(this)
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    stopForeground(true)
                }
                stopSelf()
            }
        } catch (e: Throwable) {
            // Any failure, such as setDataSource on a player not in its idle state, is only
            // logged.
            SMTLogger.printStackTrace(e)
        }
    }

    @Synchronized
    private fun releasePlayer() {
        try {
            mediaPlayer?.apply {
                stop()
                release()
            }

            notificationData?.apply {
                // Removes the local audio file when the player is stopped or closed.
                mMediaLocalPath?.let { path -> FileUtils.deleteFile(path) }
            }
            // Clearing the reference turns later start and pause calls into no-ops.
            mediaPlayer = null

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopForeground(true)
            }
            stopSelf()
        } catch (e: Throwable) {
            SMTLogger.printStackTrace(e)
        }
    }

    @Synchronized
    fun pausePlayback() {
        mediaPlayer?.pause()
    }

    fun playPrepared() {
        startPlayback()
    }

    @Synchronized
    fun startPlayback() {
        mediaPlayer?.start()
    }

    override fun onPrepared(mp: MediaPlayer?) {
        // Prepared playback starts at once: onPrepared calls playPrepared, which calls
        // startPlayback.
        playPrepared()
    }
}
