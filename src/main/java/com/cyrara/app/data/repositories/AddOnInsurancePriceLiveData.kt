/*
 * Three LiveData classes, for bus, flight and hotel repositories, each fetch an add-on insurance
 * price when they gain an active observer and publish the outcome as a DataState. Each onActive
 * launches a coroutine on the repository's job and publishes a loading state on the main thread.
 * It then calls getInsurancePrice with the auth header and the body's destination type, passenger
 * count and product type. It publishes either the response or an error message, then completes the
 * job. The flight class hands its state changes to private top-level helpers through its public
 * publishState, and nothing runs when the repository's job is null.
 */
package com.cyrara.app.data.repositories

import errors.ErrorParser
import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.AddOnInsuranceBody
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.cyrara.app.data.models.responses.AddOnInsuranceResponse
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class AddOnInsurancePriceLiveData(
    private val repository: BusRepository,
    private val addOnInsuranceBody: AddOnInsuranceBody
) : LiveData<DataState>() {

    /**
     * The fetch runs inside also after super.onActive(), and a null repository job skips it
     * entirely.
     */
    override fun onActive() = super.onActive().also {
        repository.job?.let { job ->
            CoroutineScope(job).launch {
                // runCatching turns any exception into the onFailure branch, including a
                // NullPointerException from a null destination type, pax count or product type.
                runCatching {
                    // LiveData.setValue must run on the main thread, so every state change
                    // switches to Dispatchers.Main, while the request itself stays on the scope's
                    // default dispatcher.
                    withContext(Dispatchers.Main) {
                        setState(DataState(isInProgress = true))
                    }

                    repository.apiServices.getInsurancePrice(
                        PrefManager.authHeader,
                        addOnInsuranceBody.destinationType!!,
                        addOnInsuranceBody.paxCount!!,
                        addOnInsuranceBody.productType!!
                    )
                }.onSuccess { response ->
                    if (response.isSuccessful && response.body() != null && response.body()?.status == true) {
                        // Success needs a 2xx code, a body and status == true, so a 200 whose body
                        // has status false goes to the error branch.
                        withContext(Dispatchers.Main) {
                            setState(DataState(data = SingleUseValue(response.body()!!)))
                        }
                    } else {
                        // The error text prefers the body's own error message and falls back to
                        // ErrorParser.parseError on the raw response, which covers non-2xx replies
                        // whose body is null.
                        withContext(Dispatchers.Main) {
                            setState(
                                DataState(
                                    error = SingleUseValue(
                                        response.body()?.error?.message
                                            ?: ErrorParser.parseError(
                                                response,
                                                repository.errorHandler
                                            )
                                    )
                                )
                            )
                        }
                    }
                }.onFailure {
                    // Exceptions from the call or from the !! checks end here with the handler's
                    // generic message rather than the exception's own text.
                    withContext(Dispatchers.Main) {
                        setState(
                            DataState(
                                error = SingleUseValue(
                                    repository.errorHandler.getErrorMessage(Int.MAX_VALUE)
                                )
                            )
                        )
                    }
                }
                // The job is completed after the final state is published, whichever branch ran.
                job.complete()
            }
        }
    }

    /**
     * setValue is protected in LiveData, and this private wrapper keeps every write inside the
     * class.
     */
    private fun setState(state: DataState) = setValue(state)
}

class FlightAddOnInsurancePriceLiveData(
    private val repository: FlightRepository,
    private val body: AddOnInsuranceBody,
) : LiveData<DataState>() {
    override fun onActive() {
        super.onActive()
        // Without a repository job there is no scope to launch in, so activation publishes
        // nothing.
        val job = repository.job ?: return

        CoroutineScope(job).launch {
            runCatching {
                withContext(Dispatchers.Main) { publishInsuranceLoading(this@FlightAddOnInsurancePriceLiveData) }
                repository.apiServices.getInsurancePrice(
                    PrefManager.authHeader,
                    body.destinationType!!,
                    body.paxCount!!,
                    body.productType!!
                    ,
                )
            }.onSuccess {
                val response = it
                val responseBody = it.body()
                // status must be true on the non-null body, so a 2xx reply whose status is false
                // or null is treated as an error.
                if (response.isSuccessful && responseBody != null && responseBody.status == true) {
                    withContext(Dispatchers.Main) { publishInsuranceSuccess(this@FlightAddOnInsurancePriceLiveData, response) }
                } else {
                    // Unlike the bus class, the error text comes only from
                    // ErrorParser.parseErrorMessage and not from the body's error field.
                    withContext(Dispatchers.Main) { publishInsuranceError(this@FlightAddOnInsurancePriceLiveData, response, repository) }
                }
            }.onFailure {
                // The exception's localizedMessage is shown here, and it can be null.
                withContext(Dispatchers.Main) { publishInsuranceException(this@FlightAddOnInsurancePriceLiveData, it) }
            }
            job.complete()
        }
    }

    /**
     * It is public so that the private top-level helpers below can write the value, because
     * setValue itself is protected, and callers must be on the main thread.
     */
    fun publishState(state: DataState) {
        value = state
    }
}

private fun publishInsuranceLoading(liveData: FlightAddOnInsurancePriceLiveData) =
    liveData.publishState(DataState(isInProgress = true))

/**
 * Sets isInProgress to false explicitly and wraps the body, which the caller has already checked
 * is non-null.
 */
private fun publishInsuranceSuccess(
    liveData: FlightAddOnInsurancePriceLiveData,
    response: Response<AddOnInsuranceResponse>,
) = liveData.publishState(DataState(isInProgress = false, data = SingleUseValue(response.body()!!)))

private fun publishInsuranceError(
    liveData: FlightAddOnInsurancePriceLiveData,
    response: Response<AddOnInsuranceResponse>,
    repository: FlightRepository,
) = liveData.publishState(
    DataState(
        error = SingleUseValue(ErrorParser.parseErrorMessage(response, repository.errorHandler))
    )
)

private fun publishInsuranceException(liveData: FlightAddOnInsurancePriceLiveData, e: Throwable) =
    liveData.publishState(DataState(error = SingleUseValue(e.localizedMessage)))

class GetAddOnInsurancePrice(
      private val repository: HotelRepository,
      private val body: AddOnInsuranceBody
) : LiveData<DataState>() {

      override fun onActive() {
            super.onActive()
            // Follows the same flow as the other two classes, with postLoadingState,
            // postSuccessState, postErrorState and postThrowableState called on the main thread.
            repository.job?.let {
                  CoroutineScope(it).launch {
                        kotlin.runCatching {
                                    withContext(Dispatchers.Main) {
                                          postLoadingState()
                                    }
                                    repository.apiServices.getInsurancePrice(
                                                PrefManager.getAuthHeader(), body.destinationType!!, body.paxCount!!,
                                                body.productType!!)
                              }.onSuccess { apiResponse ->
                                    if (apiResponse.isSuccessful && apiResponse.body()?.status == true) {
                                          // body()?.status == true already implies a non-null
                                          // body, so no separate null check comes before
                                          // postSuccessState.
                                          withContext(Dispatchers.Main) {
                                                postSuccessState(apiResponse)
                                          }
                                    } else {
                                          withContext(Dispatchers.Main) {
                                                postErrorState(repository, apiResponse)
                                          }
                                    }
                              }.onFailure { exception ->
                                    withContext(Dispatchers.Main) {
                                          postThrowableState(repository, exception)
                                    }
                              }
                        it.complete()
                  }
            }
      }
      
      // It is internal so that code outside the class in this module can set the value, and it
      // must be called on the main thread.
      internal fun postState(state: DataState) {
            setValue(state)
      }
      
}
