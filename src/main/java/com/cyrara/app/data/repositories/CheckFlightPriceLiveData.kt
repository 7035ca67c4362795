/*
 * Runs one flight price check per activation as a child coroutine of the repository's shared job.
 * It shows a loading update, calls the price-check API with the stored auth header, then publishes
 * the body, a parsed error, a status-code error or a thrown failure, setting each value on the
 * main dispatcher.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.PrefManager
import errors.ErrorParser
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.flight.FlightPriceCheckBody
import com.cyrara.app.utils.SingleUseValue
import com.cyrara.app.utils.toErrorDataState
import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CheckFlightPriceLiveData(
    private val repository: FlightRepository,
    private val flightPriceCheckBody: FlightPriceCheckBody,
) : LiveData<DataState>() {
    override fun onActive() {
        super.onActive()
        // If the repository has no job, no request starts and the value is left unchanged.
        repository.job?.also { job ->
            val requestJob = Job(job)
            CoroutineScope(requestJob).launch {
                // Exceptions from the loading update as well as from the API call fall through to
                // onFailure.
                runCatching {
                    withContext(Main) { CheckFlightPriceLoadingUpdate(this@CheckFlightPriceLiveData).invokeSuspend() }
                    repository.apiServices.checkFlightPrice(flightPriceCheckBody, PrefManager.getAuthHeader())
                }.onSuccess { apiResponse ->
                    if (apiResponse.isSuccessful) {
                        // A successful response with an empty body becomes an error parsed from
                        // the response.
                        if (apiResponse.body() != null) {
                            apiResponse.body()?.also { response ->
                                withContext(Main) { CheckFlightPriceResultUpdate(this@CheckFlightPriceLiveData, response, response).invokeSuspend() }
                            }
                        } else {
                            withContext(Main) {
                                value = DataState(
                                    error = SingleUseValue(
                                        ErrorParser.parseErrorMessage(
                                            apiResponse, repository.errorHandler
                                        )
                                    )
                                )
                            }
                        }
                    } else withContext(Main) {
                        // Non-success responses are mapped from their HTTP status code alone.
                        value = apiResponse.code().toErrorDataState(repository.errorHandler)
                    }
                }.onFailure { error ->
                    withContext(Main) {
                        value = repository.errorHandler.toDataState(error)
                    }
                }

                // Runs after every outcome. Completes this activation's child job, leaving the
                // shared job active for later checks.
                requestJob.complete()
            }
        }
    }

    /**
     * Widened to public so code outside this class can set the value.
     */
    public override fun setValue(value: DataState?) = super.setValue(value)
}
