/*
 * Two LiveData classes load one hotel booking's details by ID when they gain an active observer.
 * Each launches a coroutine in the repository's shared job, publishes a loading state, calls the
 * API, publishes data or an error message, then completes that job. Every publish switches to the
 * main thread. The first class builds states inline, and the second hands each state to a
 * single-purpose class.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.HotelBookingDetailsResponse
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HotelBookingDetailsLiveData internal constructor(
    private val repository: MyBookingsRepository,
    private val bookingId:String
) : LiveData<DataState>() {


    /**
     * Runs each time the observer count goes from zero to one, so each return starts another
     * attempt. If repository.job is null, nothing is fetched and the last value stays.
     */
    override fun onActive() {
        super.onActive()
        repository.job?.let { coroutineJob ->
            CoroutineScope(coroutineJob).launch {
                // Covers both the loading publish and the API call, so a thrown exception, such as
                // a network error, goes to onFailure rather than onSuccess.
                kotlin.runCatching {
                    //set loading state
                    withContext(Dispatchers.Main) { publishState(DataState(isInProgress = true)) }

                    //fetch results from api
                    repository.apiServices.getHotelBookingDetails(
                           PrefManager.authHeader, bookingId
                    )
                }.onSuccess { apiResult ->
                    if (apiResult.isSuccessful && apiResult.body() != null) {
                        // Reached only with a successful response and a non-null body; a false or
                        // null status takes the error branch.
                        if (apiResult.body()?.status == true)
                        // success
                            withContext(Dispatchers.Main) {
                                publishState(DataState(data = SingleUseValue(apiResult.body()?.result)))
                            }
                        else
                        // unsuccessful response
                            withContext(Dispatchers.Main) {
                                // Example: with status false and error.message set, that message
                                // is published; with no message, ErrorParser derives one.
                                publishState(
                                    DataState(
                                        error = SingleUseValue(
                                            apiResult.body()?.error?.message
                                                ?: ErrorParser.parseErrorMessage(apiResult, repository.errorHandler)
                                        )
                                    )
                                )
                            }
                    } else
                    // error response
                        withContext(Dispatchers.Main) {
                            // A non-2xx response or an empty body uses ErrorParser alone.
                            publishState(
                                DataState(
                                    error = SingleUseValue(ErrorParser.parseErrorMessage(apiResult, repository.errorHandler))
                                )
                            )
                        }
                }.onFailure {
                    //error state
                    withContext(Dispatchers.Main) {
                        // There is no response here, so no server status code can be passed.
                        publishState(
                            DataState(
                                error = SingleUseValue(repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE))
                            )
                        )
                    }
                }
                // Moves the shared job to completing; it finishes once its children, including
                // this coroutine, have ended.
                coroutineJob.complete()
            }
        }
    }


    /**
     * Uses setValue, so callers must be on the main thread.
     */
    fun publishState(result: DataState) {
        value = result
    }
}

/**
 * Same flow, but it calls getHotelMyBookingDetails and delegates each state to a helper that calls
 * back into publishState.
 */
class HotelBookingDetailByIdLiveData(
    private val repository: MyBookingsRepository,
    private val bookingId: String
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        val theJob = repository.job ?: return
        // Scope bound to the repository's job
        CoroutineScope(theJob).launch {
            runCatching {
                withContext(Dispatchers.Main) { HotelBookingDetailByIdLoading(this@HotelBookingDetailByIdLiveData)() }
                repository.apiServices.getHotelMyBookingDetails(PrefManager.getAuthHeader(), bookingId)
            }.onSuccess {
                // Checked first, so the later branches can rely on a successful response with a
                // body being present.
                if (!it.isSuccessful || it.body() == null) withContext(Dispatchers.Main) {
                    HotelBookingDetailByIdFallbackError(this@HotelBookingDetailByIdLiveData, it, repository)()
                }
                else {
                    if (it.body()?.status == true) withContext(Dispatchers.Main) {
                        HotelBookingDetailByIdSuccess(this@HotelBookingDetailByIdLiveData, it)()
                    } else withContext(Dispatchers.Main) {
                        HotelBookingDetailByIdErrorMessage(this@HotelBookingDetailByIdLiveData, it, repository)()
                    }
                }

            }.onFailure {
                withContext(Dispatchers.Main) {
                    HotelBookingDetailByIdFailure(this@HotelBookingDetailByIdLiveData, repository)()
                }
            }
            theJob.complete()
        }
    }

    fun publishState(state: DataState) = setValue(state)
}
