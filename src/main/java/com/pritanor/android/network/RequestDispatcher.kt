/*
 * Process-wide dispatcher: each added request runs on the executor given at first creation, and
 * its result is posted to the main looper.
 */
package com.pritanor.android.network

import android.os.Handler
import android.os.Looper
import com.pritanor.android.network.response.ApiRequest
import com.pritanor.android.network.response.BaseResponse
import java.util.concurrent.ExecutorService

/** Runs requests on the queue and reports each result to its listener on the main thread. */
class RequestDispatcher private constructor(private val queue: ExecutorService) {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun addRequest(request: ApiRequest) {
        queue.execute {
            val response = HttpClient(request).execute()
            mainHandler.post {
                // A request without a listener is still sent; only the report is skipped.
                val listener = request.listener ?: return@post
                // Success needs a 2xx status. A null response from an unreachable server becomes a
                // bare BaseResponse tagged with the endpoint, so onResponseFailure never gets
                // null.
                if (response != null && response.active) listener.onResponseSuccess(response)
                else listener.onResponseFailure(response ?: BaseResponse().also { it.smtApiTypeID = request.endpoint })
            }
        }
    }

    companion object {
        @Volatile
        private var instance: RequestDispatcher? = null

        /**
         * Only the first call's queue is used; later arguments are ignored.
         */
        fun getInstance(queue: ExecutorService): RequestDispatcher =
            instance ?: synchronized(this) { instance ?: RequestDispatcher(queue).also { instance = it } }
    }
}
