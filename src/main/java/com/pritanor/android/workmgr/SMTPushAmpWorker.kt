/*
 * Runs as a WorkManager task that polls the push amplification endpoint and turns its reply into
 * local notifications. doWork checks the helper's enabled flag, requests a URL built from device
 * parameters, the stored guid and the last request time, and hands an active reply to
 * handlePushAmpResponse. That method stores the returned enable flag and interval. Only when
 * notification permission and opt-in both hold does it advance the stored request time, pass
 * payloads to processPushAmpNotifications and pass keywords to the notification store. Payloads
 * the database reports as displayed are not shown again, and collapsible ones are displayed only
 * after the whole batch is inserted.
 */
package com.pritanor.android.workmgr

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.pritanor.android.Smartech
import com.pritanor.android.database.NotificationDatabase
import com.pritanor.android.event.DeviceParams
import com.pritanor.android.event.EventTracker
import com.pritanor.android.logger.SMTLogger
import com.pritanor.android.network.HttpClient
import com.pritanor.android.network.HttpMethod
import com.pritanor.android.network.response.ApiRequest
import com.pritanor.android.network.response.BaseResponse
import com.pritanor.android.network.response.PushAmpResponse
import com.pritanor.android.notification.NotificationDataParser
import com.pritanor.android.notification.NotificationDisplayer
import com.pritanor.android.notification.NotificationRenderer
import com.pritanor.android.notification.NotificationStore
import com.pritanor.android.preference.ConfigHelper
import com.pritanor.android.preference.PrefsHolder
import com.pritanor.android.utility.FileUtils
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.HashSet
import java.util.concurrent.TimeUnit

class SMTPushAmpWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    private val tag = SMTPushAmpWorker::class.java.simpleName

    /**
     * The request time comes from config key smt_pa_request_time, or else the current epoch
     * seconds (12,345 ms truncates to "12"), so after a processed reply later polls send the time
     * stored then.
     */
    private fun buildPushAmpUrl(context: Context): String {

        val requestTime = ConfigHelper.getInstance(context).getString(
            "smt_pa_request_time",
            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toString()
        )

        val guid = PrefsHolder.getInstance(context).getString("smt_guid")
        val deviceParams = DeviceParams(context)

        // The path is relative; fetchPushAmpResponse sets the base URL separately from config key
        // SMT_BASE_URL_PUSHAMP.
        val pushAmplificationUrl =
            "app/v1/pushamp?${deviceParams.query}&guid=$guid&requestTime=$requestTime&osName=android&appBundleId=${deviceParams.getAppBundleId()}"
        return pushAmplificationUrl
    }

    private fun fetchPushAmpResponse(context: Context): BaseResponse? {

        val apiRequest = ApiRequest.Builder()
            .setMethod(HttpMethod.GET)
            .setBaseUrl(
                ConfigHelper.getInstance(
                    context
                ).getString("SMT_BASE_URL_PUSHAMP")
            )
            .setUrl(buildPushAmpUrl(context))
            .setEndpoint(ApiRequest.ApiEndpoint.PUSH_AMPLIFICATION)
            .build()

        return HttpClient(apiRequest).execute()
    }

    /**
     * A run gives failure when disabled or when the reply is inactive or null, and success after
     * handling an active reply, when stopped during the request, or after a caught exception.
     */
    override fun doWork(): Result {
        val context = applicationContext

        try {
            val isPushAmplificationEnabled = PushAmpWorkHelper
                .getInstance()
                .isEnabled(context)

            if (!isPushAmplificationEnabled) {
                SMTLogger.i(
                    tag,
                    "Pushamp is disabled : $isPushAmplificationEnabled"
                )
                // The helper's disable is also called before any request is made, not just this
                // run ended.
                PushAmpWorkHelper.getInstance()
                    .disable(context)
                return Result.failure()
            }

            SMTLogger.v(tag, "PushAmp is running")

            val pushAmpResponse = fetchPushAmpResponse(context)

            // If WorkManager stopped the worker during the request, the reply is ignored and
            // control falls through to the final success.
            if (!isStopped) {
                if (pushAmpResponse?.active == true) {

                    handlePushAmpResponse(context, pushAmpResponse)
                    return Result.success()
                } else {
                    return Result.failure()
                }
            }

        } catch (t: Throwable) {
            SMTLogger.printStackTrace(t)
        }

        return Result.success()
    }

    override fun onStopped() {
        super.onStopped()

        SMTLogger.v(tag, "PushAmp worker is stopped.")
    }

    /**
     * Every error inside, including a reply that is not a PushAmpResponse and fails the cast, is
     * caught and logged, so doWork still returns success.
     */
    private fun handlePushAmpResponse(context: Context, pushAmpResponse: BaseResponse?) {
        try {

            val configHelper = ConfigHelper.getInstance(context)

            val response = pushAmpResponse as PushAmpResponse

            SMTLogger.i(tag, "PushAmp: ${response.pushAmpData?.toString()}")

            // A reply carrying paEnabled false disables the helper at once; a reply without
            // pushAmpData stores paEnabled true and paInterval 15.
            response.pushAmpData?.let {
                if (!it.paEnabled) {
                    PushAmpWorkHelper.getInstance().disable(context)
                }
            }

            configHelper.setBoolean(
                "paEnabled",
                response.pushAmpData?.paEnabled ?: true
            )

            configHelper.setInt(
                key = "paInterval",
                value = response.pushAmpData?.paInterval ?: 15
            )

            val isNotificationPermissionGranted = FileUtils.isNotificationPermissionGranted(context)

            // Opt-in defaults to true and the listener flag to 0; only the value 1 makes payloads
            // reach the listener.
            val isOptInOutEnabled = configHelper.getBoolean("opt_in_out_pn", true)
            val isNotificationListenerEnabled =
                configHelper.getInt("is_notification_listener_enabled", 0)

            // Without permission or opt-in nothing is shown or saved and the request time stays as
            // stored.
            if (isNotificationPermissionGranted && isOptInOutEnabled) {

                // Stored before processing, so the time advances even if processing below throws.
                ConfigHelper.getInstance(context).setString(
                    "smt_pa_request_time",
                    TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toString()
                )

                val pushAmpNotifications = response.pushAmpData?.notificationString
                if (pushAmpNotifications?.isNotEmpty() == true) {
                    processPushAmpNotifications(
                        context,
                        pushAmpNotifications,
                        isNotificationListenerEnabled
                    )
                }

                val keywordNotifications = response.pushAmpData?.keywords
                if (keywordNotifications?.isNotEmpty() == true) {

                    // Sorted in place, earliest published first, before the store receives them.
                    Collections.sort(keywordNotifications, PublishTimeComparator())
                    NotificationStore().saveNotifications(
                        context,
                        keywordNotifications,
                        /*
                       This method used for process keywords via pushamp
                        */
                        3,
                        false
                    )
                }
            }
        } catch (t: Throwable) {
            SMTLogger.printStackTrace(t)
        }

    }

    /**
     * Orders raw notification payloads by the published timestamp each one parses to, earliest
     * first.
     */
    class PublishTimeComparator : Comparator<String> {

        private val notificationHelper = NotificationDataParser()

        /**
         * Example: if a was published before b the result is -1, after gives 1, and the same
         * instant gives 0.
         */
        override fun compare(a: String?, b: String?): Int {

            val notificationData1 =
                notificationHelper.parse(a!!, 3)

            val notificationData2 =
                notificationHelper.parse(b!!, 3)

            val sdf1 = FileUtils.parseDate(notificationData1?.mPublishedTimeStamp.toString())
            val sdf2 = FileUtils.parseDate(notificationData2?.mPublishedTimeStamp.toString())

            return if (sdf1?.before(sdf2)!!) {
                -1
            } else if (sdf1?.after(sdf2) == true) {
                1
            } else {
                0
            }
        }
    }

    /**
     * Handles payloads in list order, but collapsible ones are only inserted in the loop and
     * displayed together afterwards; any exception ends the rest of the batch.
     */
    private fun processPushAmpNotifications(
        context: Context,
        notificationList: ArrayList<String>,
        isNotificationListenerEnabled: Int
    ) {

        try {
            val notificationHelper = NotificationDataParser()
            val notificationDB = NotificationDatabase.getInstance(WeakReference(context))
            // Collects collapse ids whose insert succeeded; being a set, it keeps each id once
            // even when several payloads share it.
            val collapseBaseIds = HashSet<String>()

            for (notification in notificationList) {

                val notificationData = notificationHelper.parse(
                    notification,
                    3
                )

                val trid = notificationData?.mTrid

                // Unparsable payloads or ones lacking a trid get no listener call, insert or
                // tracking.
                if (notificationData == null || trid == null) continue

                val isDisplayed = notificationDB.isDisplayed(
                    notificationData.mTrid, notificationData.mSourceType
                )

                // Runs before the displayed check, so the listener also receives already displayed
                // notifications.
                if (isNotificationListenerEnabled == 1) {
                    Smartech.getInstance(WeakReference(context)).getSMTNotificationListener()
                        ?.getSmartechNotifications(
                            notification,
                            3
                        )
                }

                if (isDisplayed) {

                    SMTLogger.i(
                        tag,
                        "Notification already displayed to user for trId : $trid"
                    )
                } else {

                    SMTLogger.i(
                        tag,
                        "Notification already not displayed to the user, so processing notification via pushamp for trid : $trid"
                    )

                    val collapseId = notificationData.mCollapse
                    val publishedTimestamp = notificationData.mPublishedTimeStamp

                    // Collapsible needs a non-empty collapse id and a published timestamp;
                    // anything else takes the single-notification path.
                    val isNullOrBlank =
                        collapseId.isNullOrEmpty() || publishedTimestamp == null
                    var isBulkNotificationDisplayed = false
                    var isSingleNotificationDisplayed = false

                    if (!isNullOrBlank) {

                        // The id generated from the collapse id is set on the parsed data before
                        // insertCollapsible receives it.
                        val id = FileUtils.generateNotificationId(
                            context,
                            collapseId
                        )

                        notificationData.notificationId = id

                        val mlist = notificationDB.insertCollapsible(
                            notificationData.mTrid, notification,
                            3,
                            notificationData
                        )

                        isBulkNotificationDisplayed = mlist
                        SMTLogger.v(
                            tag,
                            "Collapase Notification inserted into database - $isBulkNotificationDisplayed"
                        )
                        // Example: two payloads with collapse id c1 that both insert true leave
                        // the set as {c1}, so c1 appears once in the later lookup.
                        if (isBulkNotificationDisplayed) collapseBaseIds.add(collapseId!!)

                    } else {

                        // Non-collapsible payloads are displayed at once, and only when this
                        // insert reports true.
                        isSingleNotificationDisplayed = notificationDB.insert(
                            notificationData.mTrid, notification,
                            3
                        )

                        SMTLogger.v(
                            tag,
                            "Notification inserted into database - $isSingleNotificationDisplayed"
                        )

                        if (isSingleNotificationDisplayed) {

                            NotificationDisplayer(NotificationRenderer()).display(
                                context,
                                notification,
                                3
                            )
                        }
                    }

                    // Tracking follows a successful insert on either path, so collapsible payloads
                    // are tracked before their deferred display.
                    if (isBulkNotificationDisplayed || isSingleNotificationDisplayed) {
                        EventTracker.getInstance(context).track(
                            notificationData.mTrid,
                            notification,
                            3,
                            notificationData
                        )

                    }
                }
            }

            // Once every payload is inserted, rows for the queued collapse ids are fetched in one
            // call and each stored payload is displayed.
            if (collapseBaseIds.size > 0) {

                val notificationRows = notificationDB.getNotifications(
                    FileUtils.buildIdList(collapseBaseIds)
                )

                notificationRows?.forEach {
                    val notificationDisplayer = NotificationDisplayer(NotificationRenderer())

                    notificationDisplayer.display(
                        context,
                        it.mPayload!!,
                        3
                    )
                }
            }
        } catch (throwable: Throwable) {
            // Payloads handled before the exception keep their inserts, displays and tracking.
            SMTLogger.printStackTrace(throwable)
        }
    }
}
