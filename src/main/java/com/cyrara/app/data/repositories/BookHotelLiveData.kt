/*
 * Runs a hotel booking request once the LiveData gains an active observer and publishes each stage
 * as a DataState: in progress first, then the booking result or an error. The coroutine is
 * parented by the repository's job, and each value set is switched to the main dispatcher, since
 * LiveData.value must be set on the main thread.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.hotel.HotelBookingBody
import com.cyrara.app.utils.SingleUseValue
import com.cyrara.app.utils.toErrorDataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Live data for book hotel operation
 */
class BookHotelLiveData(private val repository: HotelRepository, private val hotelBookingBody: HotelBookingBody) : LiveData<DataState>() {
    override fun onActive() {
        super.onActive()
        // Nothing is requested when the repository has no job; cancelling that job also cancels
        // this request.
        repository.job?.let { theJob ->
            CoroutineScope(theJob).launch {
                // runCatching wraps both the progress update and the network call, so a thrown
                // exception goes to onFailure instead of escaping the coroutine.
                runCatching {
                    withContext(Dispatchers.Main) {
                        value = DataState(isInProgress = true)
                    }
                    repository.apiServices.bookHotel(hotelBookingBody, PrefManager.getAuthHeader())
                }.onSuccess { response ->
                    if (response.isSuccessful) {
                        // An HTTP success with no body is still published as an error, in the else
                        // branch below.
                        if (response.body() != null) {
                            response.body()?.let {
                                withContext(Dispatchers.Main) {
                                    //if success flag is false, then returns failed data state with error message from api
                                    if (it.status == true) {
                                        // status must be exactly true; a false or null status
                                        // falls to the error branches.
                                        value = DataState(isInProgress = false, data = SingleUseValue(it.result))
                                    } else {
                                        if (it.error?.message != null) {
                                            value = DataState(isInProgress = false, error = SingleUseValue(it.error?.message))
                                        } else {
                                            value = DataState(isInProgress = false, error = SingleUseValue(ErrorParser.parseError(response, repository.errorHandler)))
                                        }
                                    }
                                }
                            }
                        } else {
                            //returns failed data state as there is no value in body
                            withContext(Dispatchers.Main) {
                                value = DataState(error = SingleUseValue(ErrorParser.parseError(response, repository.errorHandler)))
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            // Non-success HTTP responses are mapped by status code alone, and
                            // their body is not read.
                            value = response.code().toErrorDataState(repository.errorHandler)
                        }
                    }
                }.onFailure { ex ->
                    withContext(Dispatchers.Main) {
                        value = repository.errorHandler.toDataState(ex)
                    }
                }
                // The job is completed once a state has been published, on both the success and
                // the failure path.
                theJob.complete()
            }
        }
    }

    /**
     * Lets other code in the module publish a state without a request; like any direct value set,
     * it must be called on the main thread.
     */
    internal fun publishState(state: DataState) {
        value = state
    }
}
