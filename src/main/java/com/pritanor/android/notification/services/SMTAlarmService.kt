/*
 * Schedules an exact alarm that later broadcasts the notification payload to
 * SMTScheduledPNReceiver, replacing any alarm already registered under the same request code.
 * onHandleWork reads the extras, works out the request code with resolveNotificationId, and probes
 * for an existing PendingIntent. If one exists, it cancels that alarm, deletes cached media of
 * scheduled notifications sharing the trid and collapse key, and drops the collapse entry before
 * registering again. Each stage has its own catch; a failure while scheduling stops the method, so
 * event tracking is skipped.
 */
package com.pritanor.android.notification.services

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.JobIntentService
import com.pritanor.android.database.NotificationDatabase
import com.pritanor.android.event.EventTracker
import com.pritanor.android.logger.SMTLogger
import com.pritanor.android.notification.NotificationType
import com.pritanor.android.notification.SMTScheduledPNReceiver
import com.pritanor.android.notification.models.SMTNotificationData
import com.pritanor.android.utility.FileUtils
import com.pritanor.android.workmgr.PushAmpWorkHelper
import java.lang.ref.WeakReference

class SMTAlarmService : JobIntentService() {
    companion object SMTAlarmServiceCompanion {
        /**
         * Job id handed to enqueueWork; JobIntentService expects one stable id per service class,
         * and SMTScheduledNotificationService uses a different one.
         */
        private const val REQUEST_CODE = 1001
        fun getRequestCode() = REQUEST_CODE

        fun enqueue(context: Context, work: Intent) {
            JobIntentService.enqueueWork(
                context,
                SMTAlarmService::class.java,
                getRequestCode(),
                work
            )
        }
    }

    private fun logError(throwable: Throwable) {
        SMTLogger.printStackTrace(throwable)
        SMTLogger.e("SMTAlarmService", throwable.message.toString())
    }

    override fun onHandleWork(intent: Intent) {
        // If an extra is missing or unreadable, the assignment can throw and leave these
        // uninitialized; the next block then throws on first read, logs it and returns.
        lateinit var notoficationData: SMTNotificationData
        lateinit var payload: String
        var isFromReoot = false
        var isSnoozedNotification = false

        try {
            notoficationData = intent.getParcelableExtra("notif_data")
            payload = intent.getStringExtra("payload")
            isFromReoot =
                intent.getBooleanExtra("is_from_boot_reciever", false)
            isSnoozedNotification =
                intent.getBooleanExtra("is_notification_snoozed", false)
        } catch (throwable: Throwable) {
            logError(throwable)
        }

        try {
            val trid = notoficationData.mTrid
            val date = notoficationData.mScheduledDate
            val collapseKey = notoficationData.mCollapse

            // With an empty trid or no scheduled date, nothing is scheduled, but tracking below
            // still runs because no exception is raised.
            if (trid.isNotEmpty() && date != null) {

                val notificationId =
                    resolveNotificationId(collapseKey, notoficationData.notificationId, notoficationData.mTrid)

                val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager

                // A non-positive id skips scheduling without an error, so tracking still runs.
                if (notificationId > 0) {
                    val pi: PendingIntent?
                    val intentSchedule = Intent(this, SMTScheduledPNReceiver::class.java)
                    intentSchedule.putExtra("notification_data", payload)
                    intentSchedule.putExtra(
                        "source_type",
                        notoficationData.mSourceType
                    )
                    intentSchedule.putExtra(
                        "is_snoozed_notification",
                        isSnoozedNotification
                    )

                    //Cancel the previous scheduled Alarms
                    pi = createPendingIntent(notificationId, PendingIntent.FLAG_NO_CREATE)
                    // FLAG_NO_CREATE returns null when no matching PendingIntent exists. Matching
                    // ignores extras, so the bare intent from createPendingIntent finds one
                    // registered earlier with extras under the same request code.
                    val alarmIntent = if (pi != null) {
                        SMTLogger.d("SMTAlarm", "CANCEL $notificationId - ${notoficationData.mTitle}  ${notoficationData.mTrid}")
                        val cancleIntent =
                            createPendingIntent(notificationId, PendingIntent.FLAG_CANCEL_CURRENT)
                        // AlarmManager.cancel removes every alarm whose PendingIntent matches this
                        // one, which is the alarm registered earlier.
                        alarmManager.cancel(cancleIntent)

                        // Media is cleared before the collapse entry is removed, because the
                        // database lookup in deleteMediaFiles uses the same trid and collapse key.
                        deleteMediaFiles(trid, collapseKey)

                        removeCollapseEntry(trid, collapseKey)
                        // FLAG_UPDATE_CURRENT writes the new payload and snooze extras into the
                        // PendingIntent that FLAG_CANCEL_CURRENT just created, which carried no
                        // extras.
                        PendingIntent.getBroadcast(
                            this,
                            notificationId,
                            intentSchedule,
                            FileUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT)
                        )
                    } else {
                        SMTLogger.d("SMTAlarm", "CREATE $notificationId - ${notoficationData.mTitle}  ${notoficationData.mTrid}")
                        PendingIntent.getBroadcast(this, notificationId, intentSchedule, FileUtils.getPendingIntentFlags(0))
                    }

                    val triggerDate = FileUtils.parseDate(date)

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        SMTLogger.d("SMTAlarm", "SCHEDULE TIME [$triggerDate] - [${triggerDate.time}]")
                        // Type 0 is RTC_WAKEUP, so triggerDate.time is wall-clock milliseconds;
                        // this call exists from API 23 and can fire while the device is idle.
                        alarmManager.setExactAndAllowWhileIdle(
                            0,
                            triggerDate.time,
                            alarmIntent
                        )
                    } else {
                        // Before API 23 the plain set call is used; from API 19 the system may
                        // deliver it inexactly.
                        alarmManager.set(0, triggerDate.time, alarmIntent)
                    }
                }
            }
        } catch (throwable: Throwable) {
            logError(throwable)
            return
        }

        try {
            // Boot re-scheduling and snoozes reuse an already tracked notification, so the event
            // and the push-amp work are only triggered on first scheduling.
            if (!isFromReoot && !isSnoozedNotification) {
                val eventTracker = notoficationData.mTrid
                EventTracker.getInstance(this@SMTAlarmService)
                    .track(eventTracker, payload, notoficationData.mSourceType, notoficationData)
                PushAmpWorkHelper.getInstance().schedule(this@SMTAlarmService)
            }
        } catch (throwable: Throwable) {
            logError(throwable)
        }
    }

    /**
     * Returns null only with FLAG_NO_CREATE when nothing matches; with other flags a PendingIntent
     * is created or reused.
     */
    private fun createPendingIntent(notificationId: Int, flag: Int): PendingIntent? {
        val intent = Intent(this, SMTScheduledPNReceiver::class.java)
        return PendingIntent.getBroadcast(
            this,
            notificationId,
            intent,
            FileUtils.getPendingIntentFlags(flag)
        )
    }

    /**
     * Only a non-empty collapse key has a database entry to delete; a null or empty key is a
     * no-op.
     */
    private fun removeCollapseEntry(trid: String?, collapseKey: String?){
        if(collapseKey != null && collapseKey.isNotEmpty())
            NotificationDatabase.InboxDatabase.getInstance(WeakReference(applicationContext)).deleteCollapseEntry(trid, collapseKey)
    }

    private fun deleteMediaFiles(trid: String?, collapse: String?) {
        // Delete same collapse notification
        val scheduledPnList =
            NotificationDatabase.InboxDatabase.getInstance(WeakReference(this@SMTAlarmService))
                .getScheduledNotifications(trid, collapse)
        // Carousel types free each item's local file; audio, GIF and big-image types free their
        // single file; other types and a null or empty list delete nothing.
        if (scheduledPnList != null && scheduledPnList.size > 0) {
            for (pnData in scheduledPnList) {
                when (pnData.notificationData.mNotificationType) {
                    NotificationType.CAROUSEL_LANDSCAPE.type, NotificationType.CAROUSEL_PORTRAIT.type -> {
                        val carouselData = pnData.notificationData.mCarouselList
                        if (carouselData != null) {
                            for (item in carouselData) {
                                val mediaPath = item.mMediaLocalPath
                                if (mediaPath != null) {
                                    SMTLogger.d("CAROUSEL PATH ", mediaPath)
                                    FileUtils.deleteFile(mediaPath)
                                }
                            }
                        }
                    }

                    NotificationType.AUDIO.type, NotificationType.GIF.type, NotificationType.BIG_IMAGE.type -> {
                        val mediaPath = pnData.notificationData.mMediaLocalPath
                        if (mediaPath != null) {
                            SMTLogger.d("GIF_AUDIO_IMG ", mediaPath)
                            FileUtils.deleteFile(mediaPath)
                        }
                    }
                }
            }
        }
    }

    /**
     * With a null or empty collapse key the id is looked up by trid in the database; otherwise the
     * payload's own notificationId is used, e.g. collapse "c1" with notificationId 7 gives request
     * code 7.
     */
    private fun resolveNotificationId(collapse: String?, notificationId: Int, trid: String) =
        if (collapse.isNullOrEmpty()) {
            val reference = WeakReference<Context>(this@SMTAlarmService)
            NotificationDatabase.InboxDatabase.getInstance(reference).getNotificationId(trid)
        } else {
            notificationId
        }
}
