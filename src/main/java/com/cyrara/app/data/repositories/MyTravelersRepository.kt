/*
 * Wraps four traveler-profile API calls (add, fetch one, list, update) as LiveData streams of
 * DataState. Each request method creates a fresh Job, stores it in the shared job field, and
 * returns a LiveData whose onActive reads the auth header and, when it is not empty, launches a
 * coroutine under a job. That coroutine emits an in-progress state on Main, calls APIServices,
 * then emits either the payload or an error message, each wrapped in SingleUseValue. cancelJob
 * acts on whichever job was stored last.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.APIServices
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.user_profile.TravelerInfoUpdateBody
import com.cyrara.app.data.models.responses.flight.PaxItem
import com.cyrara.app.utils.DialogHelper
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * apiServices performs the HTTP calls; errorHandler only supplies the message used when a call
 * throws.
 */
class MyTravelersRepository(
    private val apiServices: APIServices,
    private val errorHandler: DialogHelper
) {
    /**
     * Holds the job of the most recent request; every request method overwrites it, and only this
     * class can set it.
     */
    var job: CompletableJob? = null
        private set

    fun addNewTraveler(traveler: TravelerInfoUpdateBody): LiveData<DataState> {
        // Kept in a local so this LiveData keeps using its own job even after a later call
        // replaces the shared field.
        val requestJob = Job()
        job = requestJob
        return object : LiveData<DataState>() {
            /**
             * Set once the request is launched, so later re-activations of this LiveData do not
             * send the add request again.
             */
            private var requestStarted = false

            // LiveData calls this each time it gains its first active observer. The request starts
            // here on the first activation only, not when the method is called.
            override fun onActive() {
                super.onActive()
                val token = PrefManager.getAuthHeader()
                // With an empty auth header no request is made and the LiveData emits nothing, not
                // even the in-progress state.
                if (token != "" && !requestStarted) {
                    requestStarted = true
                    // The scope has no dispatcher, so the coroutine runs on Dispatchers.Default
                    // and switches to Main for each value assignment, because LiveData's value
                    // setter must run on the main thread.
                    requestJob.let { theJob ->
                        CoroutineScope(theJob).launch {
                            // Both the in-progress emission and the API call sit inside
                            // runCatching, so an exception from either lands in the isFailure
                            // branch below.
                            val responseCall = kotlin.runCatching {
                                withContext(Main) {
                                    value = DataState(isInProgress = true)
                                }
                                apiServices.addTraveler(token, traveler)
                            }
                            if (responseCall.isSuccess) {
                                val response = responseCall.getOrThrow()
                                withContext(Main) {
                                    val resBody = response.body()
                                    // A response counts as success only when the HTTP status is
                                    // 2xx, a body was parsed and its status flag is exactly true;
                                    // a null or false status goes to the error branch. Example:
                                    // HTTP 200 with status false and error message "X" emits an
                                    // error of "X".
                                    if (response.isSuccessful && resBody != null && resBody.status == true) {
                                        value = DataState(data = SingleUseValue(resBody.paxItem as PaxItem))
                                    } else {
                                        // Falls back to the fixed text when there is no parsed
                                        // body, as with a non-2xx Retrofit response, or when the
                                        // body carries no error message.
                                        val message = resBody?.error?.message ?: "Something went wrong"
                                        value = DataState(error = SingleUseValue(message))
                                    }
                                }
                            }

                            // Reached when runCatching caught an exception, such as a network
                            // failure; the text comes from errorHandler for Int.MAX_VALUE rather
                            // than from a real HTTP code. Only one of the two branches runs.
                            if (responseCall.isFailure) {
                                withContext(Main) {
                                    value = DataState(
                                        error = SingleUseValue(errorHandler.getHttpErrorMessage(Int.MAX_VALUE))
                                    )
                                }
                            }
                        }
                        // Runs right after launch, not after the request ends: complete() moves
                        // the job to completing, and it finishes once the launched child does, so
                        // cancelJob can still stop it until then.
                        theJob.complete()
                    }
                }
            }
        }
    }

    /**
     * Cancels whatever job the latest request method stored; a coroutine running under it stops at
     * its next suspension point, such as a withContext switch.
     */
    fun cancelJob() {
        job?.cancel()
    }

    fun getTraveler(travelerId: String): LiveData<DataState> {
        // Unlike addNewTraveler, the job is not kept in a local; onActive reads the shared field
        // when it runs.
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                val token = PrefManager.getAuthHeader()
                if (token != "") {
                    // Because the field is read at activation time, this uses the job of whichever
                    // request method was called most recently. There is no started flag here, so
                    // every activation with a non-empty token runs this block again.
                    job?.let { theJob ->
                        CoroutineScope(theJob).launch {
                            val responseCall = kotlin.runCatching {
                                withContext(Main) {
                                    value = DataState(isInProgress = true)
                                }
                                apiServices.getTraveler(token, travelerId)
                            }
                            if (responseCall.isSuccess) {
                                val response = responseCall.getOrThrow()
                                withContext(Main) {
                                    val body = response.body()
                                    if (response.isSuccessful && body != null && body.status == true) {
                                        // Emits the single traveler from paxItem, under the same
                                        // success rule as the add request.
                                        value = DataState(data = SingleUseValue(body.paxItem as PaxItem))
                                    } else {
                                        val message = body?.error?.message ?: "Something went wrong"
                                        value = DataState(error = SingleUseValue(message))
                                    }
                                }
                            }

                            if (responseCall.isFailure) {
                                withContext(Main) {
                                    value = DataState(
                                        error = SingleUseValue(errorHandler.getHttpErrorMessage(Int.MAX_VALUE))
                                    )
                                }
                            }
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }

    /**
     * Fetches all saved travelers for the current auth header; no id is needed.
     */
    fun getTravelersList(): LiveData<DataState> {
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                val token = PrefManager.getAuthHeader()
                if (token != "") {
                    job?.let { theJob ->
                        CoroutineScope(theJob).launch {
                            val responseCall = kotlin.runCatching {
                                withContext(Main) {
                                    value = DataState(isInProgress = true)
                                }
                                apiServices.getTravelerProfiles(token)
                            }
                            if (responseCall.isSuccess) {
                                val response = responseCall.getOrThrow()
                                withContext(Main) {
                                    val body = response.body()
                                    if (response.isSuccessful && body != null && body.status == true) {
                                        // Emits the whole savedTravelers list as one value, cast
                                        // to List<PaxItem>.
                                        value = DataState(data = SingleUseValue(body.savedTravelers as List<PaxItem>))
                                    } else {
                                        val message = body?.error?.message ?: "Something went wrong"
                                        value = DataState(error = SingleUseValue(message))
                                    }
                                }
                            }

                            if (responseCall.isFailure) {
                                withContext(Main) {
                                    value = DataState(
                                        error = SingleUseValue(errorHandler.getHttpErrorMessage(Int.MAX_VALUE))
                                    )
                                }
                            }
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }

    /**
     * Sends the edited fields for travelerId and emits the traveler the server returns; its
     * lifecycle matches getTraveler.
     */
    fun updateTraveler(travelerId: String, traveler: TravelerInfoUpdateBody): LiveData<DataState> {
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                val token = PrefManager.getAuthHeader()
                if (token != "") {
                    job?.let { theJob ->
                        CoroutineScope(theJob).launch {
                            val responseCall = kotlin.runCatching {
                                withContext(Main) {
                                    value = DataState(isInProgress = true)
                                }
                                apiServices.updateTraveler(token, travelerId, traveler)
                            }
                            if (responseCall.isSuccess) {
                                val response = responseCall.getOrThrow()
                                withContext(Main) {
                                    val resBody = response.body()
                                    if (response.isSuccessful && resBody != null && resBody.status == true) {
                                        value = DataState(data = SingleUseValue(resBody.paxItem as PaxItem))
                                    } else {
                                        val message = resBody?.error?.message ?: "Something went wrong"
                                        value = DataState(error = SingleUseValue(message))
                                    }
                                }
                            }

                            if (responseCall.isFailure) {
                                withContext(Main) {
                                    value = DataState(
                                        error = SingleUseValue(errorHandler.getHttpErrorMessage(Int.MAX_VALUE))
                                    )
                                }
                            }
                        }
                        // As in the other methods, the job is marked complete right after launch
                        // and finishes when the request coroutine does.
                        theJob.complete()
                    }
                }
            }
        }
    }

}
