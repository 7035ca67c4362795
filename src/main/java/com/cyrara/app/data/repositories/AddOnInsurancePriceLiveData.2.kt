package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.AddOnInsuranceBody
import com.cyrara.app.data.models.responses.AddOnInsuranceResponse
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Fetches the insurance price when an observer becomes active. It publishes a loading state, then
 * either success or error.
 */
class AddOnInsurancePriceLiveData(
    private val repository: FlightRepository,
    private val body: AddOnInsuranceBody,
) : LiveData<DataState>() {
    override fun onActive() {
        super.onActive()
        // Without a repository job nothing is requested and no state is published.
        val job = repository.job ?: return

        // The request runs as a child of repository.job, so cancelling that job cancels it.
        CoroutineScope(job).launch {
            runCatching {
                // LiveData.value may only be set on the main thread, so every publish switches to
                // Dispatchers.Main.
                withContext(Dispatchers.Main) { publishInsuranceLoading(this@AddOnInsurancePriceLiveData) }
                // A null body field makes !! throw inside runCatching, so it ends as an exception
                // state.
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
                // Success requires HTTP 2xx, a non-null body and status true. Anything else is
                // published as an error.
                if (response.isSuccessful && responseBody != null && responseBody.status == true) {
                    withContext(Dispatchers.Main) { publishInsuranceSuccess(this@AddOnInsurancePriceLiveData, response) }
                } else {
                    withContext(Dispatchers.Main) { publishInsuranceError(this@AddOnInsurancePriceLiveData, response, repository) }
                }
            }.onFailure {
                withContext(Dispatchers.Main) { publishInsuranceException(this@AddOnInsurancePriceLiveData, it) }
            }
            // Marks repository.job complete once this single request has published its state.
            job.complete()
        }
    }

    /**
     * Must run on the main thread because it assigns value.
     */
    fun publishState(state: DataState) {
        value = state
    }
}

private fun publishInsuranceLoading(liveData: AddOnInsurancePriceLiveData) =
    liveData.publishState(DataState(isInProgress = true))

private fun publishInsuranceSuccess(
    liveData: AddOnInsurancePriceLiveData,
    response: Response<AddOnInsuranceResponse>,
) = liveData.publishState(DataState(isInProgress = false, data = SingleUseValue(response.body()!!)))

private fun publishInsuranceError(
    liveData: AddOnInsurancePriceLiveData,
    response: Response<AddOnInsuranceResponse>,
    repository: FlightRepository,
) = liveData.publishState(
    DataState(
        error = SingleUseValue(ErrorParser.parseErrorMessage(response, repository.errorHandler))
    )
)

/**
 * localizedMessage can be null, so the published error may hold null.
 */
private fun publishInsuranceException(liveData: AddOnInsurancePriceLiveData, e: Throwable) =
    liveData.publishState(DataState(error = SingleUseValue(e.localizedMessage)))
