/*
 * Requests the app inbox from the server, stores the returned messages locally and hands one page
 * of stored messages to the caller's callback. fetchInbox saves the callback and page, then
 * enqueues a POST with this object as its listener. On success, processResponse inserts each batch
 * item before the callback reads the requested page from the table. The callback and page are
 * shared with the response handlers, so a second fetch before the first reply replaces both.
 */
package com.pritanor.android.inbox

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pritanor.android.database.AppInboxTable
import com.pritanor.android.database.NotificationDatabase.InboxDatabase
import com.pritanor.android.download.InboxCleaner
import com.pritanor.android.event.DeviceParams
import com.pritanor.android.event.EventTracker
import com.pritanor.android.listeners.SMTInboxCallback
import com.pritanor.android.logger.SMTLogger
import com.pritanor.android.network.HttpMethod
import com.pritanor.android.network.RequestDispatcher
import com.pritanor.android.network.RequestQueueProvider
import com.pritanor.android.network.SMTResponseListener
import com.pritanor.android.network.response.ApiRequest
import com.pritanor.android.network.response.BaseResponse
import com.pritanor.android.network.response.BatchResponse
import com.pritanor.android.preference.ConfigHelper
import java.lang.ref.WeakReference
import org.json.JSONArray
import org.json.JSONObject

class InboxFetcher private constructor(private val contextRef: WeakReference<Context>) :
    SMTResponseListener {

    private val TAG = "a"

    /**
     * Cleared after success or failure, so each fetch gets at most one result call.
     */
    private var inboxCallback: SMTInboxCallback? = null

    /**
     * Read on success; reset to 2 after a success but kept after a failure.
     */
    private var pageNumber = 2

    /**
     * @param callback Callback for Fetch Inbox response.
     * @param page Page number.
     *
     * @Usage Calling inbox API
     */
    fun fetchInbox(callback: SMTInboxCallback?, page: Int) {
        try {
            inboxCallback = callback
            pageNumber = page

            // onInboxProgress fires after the body is built and before enqueueing; any throwable,
            // such as one from buildParams, is only logged and no failure callback follows.
            ApiRequest.Builder()
                .setMethod(HttpMethod.POST)
                .setUrl(getInboxUrl())
                .setEndpoint(ApiRequest.ApiEndpoint.INBOX_API)
                .setListener(this)
                .setBody(buildParams())
                .setBaseUrl(getBaseUrl())
                .also { inboxCallback?.onInboxProgress() }
                .let {
                    RequestDispatcher.getInstance(RequestQueueProvider.newRequestQueue).addRequest(it.build())
                    SMTLogger.i(TAG, "INBOX API called 1")
                }

        } catch (e: Throwable) {
            SMTLogger.printStackTrace(e)
        }
    }

    override fun onResponseFailure(response: BaseResponse) {
        inboxCallback?.onInboxFail()
        inboxCallback = null
    }

    override fun onResponseSuccess(response: BaseResponse) {
        processResponse(response)
        // The status flag is set to 1 even when the batch had no items.
        contextRef.get()?.let { ConfigHelper.getInstance(it).setInt("smt_inbox_status", 1) }

        // Runs after processResponse, so the page includes this reply's messages.
        inboxCallback?.onInboxSuccess(
            InboxDatabase.getAppInboxTable(contextRef).getInboxMessages(
                pageNumber
            ).toMutableList()
        )

        inboxCallback = null
        pageNumber = 2
    }

    private fun sendRefreshBroadcast() {
        contextRef.get()?.let { context ->

            val configHelper = ConfigHelper.getInstance(context, null)
            // Only a stored value of exactly 1 sends the broadcast.
            val auto = configHelper.getInt("is_auto_fetch_location_inbox")
            if (auto == 1) {
                val intent = Intent("com.smartech.EVENT_INBOX_REFRESH")
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            }
        }
    }

    /**
     * With no live context the query is empty and the URL ends in "?".
     */
    private fun getInboxUrl() =
        "app/v1/inbox?${contextRef.get()?.let { DeviceParams(it).query } ?: ""}"

    /**
     * The fixed fallback is used only when the referenced context has been cleared.
     */
    private fun getBaseUrl() = contextRef.get().let { context ->
        if (context != null)
            ConfigHelper.getInstance(context.applicationContext, null)
                .getString("SMT_BASE_URL")
        else
            "https://mockapi.example/nearBygeofences"
    }

    /**
     * The body is a one-element array such as [{"appid":…,"os":"android","identity":…}]; a cleared
     * context makes !! throw, which fetchInbox catches.
     */
    private fun buildParams(): JSONArray {
        val params: HashMap<String, String> = HashMap()

        return JSONArray().apply {
            params["appid"] =
                ConfigHelper.getInstance(contextRef.get()!!, null).getString("app_id")
            params["os"] = "android"
            params["identity"] =
                ConfigHelper.getInstance(contextRef.get()!!, null).getString("smt_user_identity")

            put(JSONObject(params))
        }
    }

    private fun processResponse(response: BaseResponse) {

        (response as BatchResponse).also {
            // Null or empty items skip cleaning, inserts and the broadcast.
            if (!it.items.isNullOrEmpty()) {
                AppInboxTable.getDeliveredStatus()
                // Cleaning finishes before any item of this batch is inserted.
                InboxCleaner.clean(contextRef)

                it.items?.forEach { item ->
                    InboxDatabase.getAppInboxTable(contextRef).insertBatchItem(item)
                    // Only items whose status equals the sent status trigger an event.
                    if (item.status == AppInboxTable.MessageStatus.getSentStatus())
                        contextRef.get()?.let { context ->
                            EventTracker.getInstance(context)
                                .trackEvent(item.category, null, 1)
                        }
                }

                // One broadcast per non-empty batch, after all inserts.
                sendRefreshBroadcast()
            }
        }
    }

    companion object {
        @Volatile
        private var instance: InboxFetcher? = null

        /**
         * Double-checked locking creates a single instance; the WeakReference from the first call
         * is kept and later arguments are ignored.
         */
        fun getInstance(contextRef: WeakReference<Context>): InboxFetcher? {
            return instance ?: synchronized(InboxFetcher::class.java) {
                instance ?: createInstance(contextRef).also {
                    instance = it
                }
            }
        }

        private fun createInstance(contextRef: WeakReference<Context>) =
            InboxFetcher(contextRef)
    }
}
