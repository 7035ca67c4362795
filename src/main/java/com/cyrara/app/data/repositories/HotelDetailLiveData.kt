/*
 * Loads one hotel's details when this LiveData gains an active observer, and publishes each stage
 * as a DataState. onActive launches a coroutine in the repository's job. It publishes a loading
 * state, then calls getHotelDetail with the request body, adding the auth header only when the
 * user is logged in. The outcome goes to one emit helper, and every helper ends in publishState.
 * Since publishState sets value directly, each helper is called inside
 * withContext(Dispatchers.Main). The repository's job is completed after the outcome is published.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.hotel.HotelDetailRequestBody
import com.cyrara.app.data.models.responses.HotelDetailResponse
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

class HotelDetailLiveData(
    private val repository : HotelRepository,
    private val body: HotelDetailRequestBody
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()

        // When repository.job is null, nothing is launched and no state is published.
        repository.job?.let { theJob ->
            CoroutineScope(theJob).launch {
                runCatching {
                    // The loading state is published inside runCatching, so an exception here is
                    // also reported through emitErrorState.
                    withContext(Dispatchers.Main){ emitLoadingState() }
                    repository.apiServices.getHotelDetail(body,if(PrefManager.isLoggedIn()) PrefManager.getAuthHeader() else null)

                }.onFailure {e ->
                    withContext(Dispatchers.Main){ emitErrorState(e) }
                }.onSuccess {x->
                    if (x.isSuccessful && x.body() != null) {
                        // Reached only when the response is 2xx and has a non-null body; a 2xx
                        // response with no body goes to emitFailureState like an HTTP error.
                        val response = x.body()
                        response?.let {
                            withContext(Dispatchers.Main) { emitResponseState(data= it) }
                        }
                    }else
                        withContext(Dispatchers.Main){ emitFailureState(x) }
                }
                // Finish the repository's job once the outcome has been published
                theJob.complete()
            }
        }
    }
    /**
     * Public, so callers can push a state directly, and it must then be called on the main thread.
     */
    fun publishState(state: DataState) {
        value = state
    }

    private fun emitLoadingState() {
        publishState(DataState(isInProgress = true))
    }

    private fun emitResponseState(data: HotelDetailResponse) {
        publishState(
            DataState(
                data = SingleUseValue(
                    data
                )
            )
        )
    }

    private fun emitErrorState(throwable: Throwable) {
        publishState(
            repository.errorHandler.toDataState(
                throwable
            )
        )
    }

    /**
     * The error message comes from ErrorParser, using the failed Response and the repository's
     * error handler.
     */
    private fun <T> emitFailureState(response: Response<T>) {
        publishState(
            DataState(
                error = SingleUseValue(
                    ErrorParser.getErrorMessage(
                        response, repository.errorHandler
                    )
                )
            )
        )
    }
}
