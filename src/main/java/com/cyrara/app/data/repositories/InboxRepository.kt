/*
 * Wraps two network calls in LiveData objects that start their request when first observed and
 * deliver progress, then data or an error, as DataState on the main thread. getNotification stores
 * a new Job in job, and both LiveData objects launch their coroutine in a scope built on whatever
 * job holds at activation. getInboxUrl creates no job, so it only runs after getNotification has
 * set one. cancelJob cancels the job that job holds at that moment.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.APIServices
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.InboxNotificationResult
import com.cyrara.app.data.models.responses.inbox.InboxUrlResult
import com.cyrara.app.utils.DialogHelper
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InboxRepository(
    val apiServices: APIServices,
    private val errorHandler: DialogHelper
) {

    /**
     * Shared by both requests; only this class can replace it.
     */
    var job: CompletableJob? = null
        private set

    fun cancelJob() {
        job?.cancel()
    }

    fun getNotification(offset: Int): LiveData<DataState> {
        // Each call replaces job without cancelling the previous one, so cancelJob then reaches
        // only the latest job.
        job = Job()
        return object : LiveData<DataState>() {
            // onActive runs each time the observer count goes from zero to one, so a later
            // re-activation launches the request again.
            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(theJob).launch {
                        runCatching {
                            // The progress state is posted before the request and inside
                            // runCatching, so an exception thrown by the request reaches
                            // onFailure.
                            withContext(Dispatchers.Main) { value = DataState(isInProgress = true) }
                            apiServices.getNotifications(PrefManager.getAuthHeader(), offset)
                        }.onSuccess {
                            val resultObj = it.body()
                            // Counts as success only on an HTTP success code with a non-null body
                            // whose status is true; a null body goes to the error branch.
                            if (it.isSuccessful && resultObj?.status == true) {
                                withContext(Dispatchers.Main) {
                                    value =
                                        DataState(data = SingleUseValue(resultObj.result as InboxNotificationResult))
                                }
                            } else {
                                withContext(Dispatchers.Main) {
                                    value =
                                        DataState(error = SingleUseValue(ErrorParser.parseError(it, errorHandler)))
                                }
                            }
                        }.onFailure {
                            // Any exception from the progress post or the request ends here.
                            withContext(Dispatchers.Main) {
                                value =
                                    DataState(error = SingleUseValue(errorHandler.getHttpErrorMessage(Int.MAX_VALUE)))
                            }
                        }
                        // complete() ends the job once its children finish; it does not cancel
                        // them.
                        theJob.complete()
                    }
                }
            }
        }
    }

    fun getInboxUrl(): LiveData<DataState> {
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                // If job is still null, nothing is launched and the LiveData keeps no value.
                job?.let { theJob ->
                    CoroutineScope(theJob).launch {
                        runCatching {
                            withContext(Dispatchers.Main) { value = DataState(isInProgress = true) }
                            apiServices.getSupportInbox()
                        }.onSuccess {
                            val resultObj = it.body()
                            if (it.isSuccessful && resultObj?.status == true) {
                                withContext(Dispatchers.Main) {
                                    value = DataState(data = SingleUseValue(resultObj.result as InboxUrlResult))
                                }
                            } else {
                                withContext(Dispatchers.Main) {
                                    value =
                                        DataState(error = SingleUseValue(ErrorParser.parseError(it, errorHandler)))
                                }
                            }
                        }.onFailure {
                            withContext(Dispatchers.Main) {
                                value =
                                    DataState(error = SingleUseValue(errorHandler.getHttpErrorMessage(Int.MAX_VALUE)))
                            }
                        }
                        // Completes the job that getNotification created.
                        theJob.complete()
                    }
                }
            }
        }
    }
}
