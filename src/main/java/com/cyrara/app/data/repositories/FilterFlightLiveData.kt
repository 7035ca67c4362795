/*
 * Runs a flight filter request when this LiveData becomes active, on a scope tied to the
 * repository's job. A loading state is posted first. The response is then routed by its success
 * and body status, or a thrown failure goes to the throwable handler, all on the main thread.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.flight.FlightFilterBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FilterFlightLiveData(
    private val repository: FlightRepository,
    private val flightFilterBody: FlightFilterBody
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        // Without a repository job nothing is requested, and the launched coroutine becomes a
        // child of that job.
        repository.job?.let { filterFlightJob ->
            // Runs in a scope bound to the repository's job
            CoroutineScope(filterFlightJob).launch {
                val result = runCatching {
                    withContext(Dispatchers.Main) { filterFlightLoadingState() }
                    // Only logged-in users send the auth header, and any throw here, including one
                    // from the loading step, ends up in the result.
                    repository.apiServices.filterFlights(
                        flightFilterBody,
                        if (PrefManager.isLoggedIn) PrefManager.authHeader else null
                    )
                }

                result.getOrNull()?.let { response ->
                    when {
                        response.isSuccessful && response.body() != null && response.body()?.status == true -> withContext(Dispatchers.Main) {
                            filterFlightSuccessState(response)
                        }
                        // A successful response with a body whose status is false or null.
                        response.isSuccessful && response.body() != null -> withContext(Dispatchers.Main) {
                            filterFlightErrorState(response)
                        }
                        else -> withContext(Dispatchers.Main) {
                            // Non-2xx responses, or a successful response without a body.
                            filterFlightExceptionState(repository, response)
                        }
                    }
                }
                result.exceptionOrNull()?.let { exception ->
                    withContext(Dispatchers.Main) {
                        filterFlightThrowableState(
                            repository,
                            exception
                        )
                    }
                }
                filterFlightJob.complete()
            }
        }
    }

    /**
     * setValue needs the main thread, so every state handler above runs inside Dispatchers.Main.
     */
    fun postState(state: DataState) {
        super.setValue(state)
    }

}
