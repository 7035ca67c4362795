/*
 * Loads payment details for one invoice each time the LiveData gains an active observer, running
 * on the repository's job. It publishes a loading state, calls the API on the IO dispatcher, then
 * publishes the details, a mapped exception or an error message. Every value is set on the main
 * thread. setState lets callers overwrite the current state directly.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.FlightPaymentDetailsResponse
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

class FlightPaymentDetailsLiveData(
    private val repository: FlightRepository,
    private val invoiceId: String
): LiveData<DataState>(){
    override fun onActive() {
        super.onActive()
        // With no repository job nothing is loaded and the value stays unset. The launched
        // coroutine is a child of that job, so cancelling the job stops the request.
        repository.job?.let { coroutineJob ->
            CoroutineScope(IO + coroutineJob).launch {
                val apiResult: Result<Response<FlightPaymentDetailsResponse>> = kotlin.runCatching {
                    withContext(Main){
                        // LiveData values may only be set on the main thread; because this runs
                        // inside runCatching, a failure here is also treated as an API error.
                        value = DataState(isInProgress = true)
                    }
                    repository.apiServices.getFlightPaymentDetails(
                        PrefManager.getAuthHeader(),
                        invoiceId
                    )
                }
                apiResult.exceptionOrNull()?.let { error ->
                    withContext(Main){
                        // A thrown exception never reaches the response branch below.
                        value = repository.errorHandler.toDataState(error)
                    }
                }
                // A successful response with a null body, or a status other than true, is an error;
                // the body's own message is shown when it has one.
                apiResult.getOrNull()?.let { response ->
                    if (response.isSuccessful
                        && response.body()?.status == true){
                        // The non-null assertion holds because the check above read status true
                        // from this same body.
                        val result = response.body()!!.flightPaymentDetailsData
                        withContext(Main){
                            value = DataState(data = SingleUseValue(result))
                        }
                    } else {
                        withContext(Main){
                            value = DataState(
                                error = SingleUseValue(
                                    response.body()?.error?.message ?: ErrorParser.parseError(
                                        response = response,
                                        errorHandler = repository.errorHandler
                                    )
                                )
                            )
                        }
                    }

                }
                // The request is over either way, so the repository's job is marked finished.
                coroutineJob.complete()
            }
        }
    }

    fun setState(state: DataState) {
        value = state
    }
}
