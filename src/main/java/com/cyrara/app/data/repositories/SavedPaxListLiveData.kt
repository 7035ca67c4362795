/*
 * Fetches the signed-in user's saved travelers when an observer arrives and exposes them as
 * DataState, with results and errors set on the main thread. No loading state is posted, and the
 * request is skipped for logged-out users or when the repository has no job.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.flight.PaxItemFlightBooking
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SavedPaxListLiveData(private val repository: FlightRepository) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()

        val authHeader = if (PrefManager.isLoggedIn) PrefManager.authHeader else null
        // Returns before touching the job, so for logged-out users both the value and the job stay
        // unchanged.
        authHeader ?: return
        val job = repository.job ?: return

        CoroutineScope(job).launch {
            runCatching {
                repository.apiServices.getSavedTravelers(authHeader)
            }.onSuccess { response ->
                withContext(Dispatchers.Main) {

                    val body = response.body()

                    // A successful HTTP response whose status is not true falls to the error
                    // branch below.
                    if (response.isSuccessful && body != null && body.status == true) {

                        value = DataState(
                            data = SingleUseValue(body.savedTravelers as List<PaxItemFlightBooking>)
                        )
                    } else {
                        // Prefers the message carried in the body, for example from a successful
                        // reply with status false; otherwise the error handler parses the raw
                        // response.
                        val errorMessage = body?.error?.message
                            ?: ErrorParser.parseError(response, repository.errorHandler)

                        value = DataState(error = SingleUseValue(errorMessage))
                    }

                }
            }.onFailure { throwable ->
                withContext(Dispatchers.Main) {
                    value = repository.errorHandler.toDataState(throwable)
                }
            }
        }
        // Called right after launch, outside the coroutine; complete lets the job finish once its
        // launched child is done.
        job.complete()
    }

}
