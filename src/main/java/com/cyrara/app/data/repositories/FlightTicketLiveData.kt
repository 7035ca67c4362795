/*
 * Runs a flight ticketing mail request once the LiveData gains an active observer and publishes
 * each stage as a DataState through helper blocks. It posts a loading state first, then success, a
 * reported error message, an HTTP error, or an exception state. Work runs in a scope built on the
 * repository's shared job, and the job is completed after the outcome is posted. Every block is
 * called on the Main dispatcher because postState sets value directly.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.flight.SendFlightTicketingMailBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FlightTicketLiveData(
    val repository: MyBookingsRepository,
    val sendTicketingMailBody: SendFlightTicketingMailBody
) : LiveData<DataState>() {

    // Lets the state helpers set the protected value.
    fun postState(state: DataState) {
        // LiveData only allows setValue on the main thread, which is why every caller below
        // switches to Dispatchers.Main first.
        value = state
    }

    override fun onActive() {
        super.onActive()
        // If the repository has no job, no request is sent and no state is ever posted.
        repository.job?.let { coroutineJob ->
            CoroutineScope(coroutineJob).launch {
                // A throw from the loading block or from the network call ends up in onFailure.
                runCatching {
                    withContext(Dispatchers.Main) {
                        FlightTicketLoadingBlock(this@FlightTicketLiveData)()
                    }
                    repository.apiServices
                        .sendFlightTicketingMail(PrefManager.getAuthHeader(), sendTicketingMailBody)
                }.onSuccess { x ->
                    val response = x.body()
                    if (x.isSuccessful && response != null) {
                        // A false or null status both take the error-message branch.
                        if (response.status == true) {
                            withContext(Dispatchers.Main) {
                                FlightTicketSuccessBlock(this@FlightTicketLiveData, x)()
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                FlightTicketErrorMessageBlock(this@FlightTicketLiveData, repository, x)()
                            }
                        }
                    } else {
                        // Covers non-2xx codes and 2xx responses with an empty body.
                        withContext(Dispatchers.Main) {
                            FlightTicketErrorBlock(this@FlightTicketLiveData, x)()
                        }
                    }
                }.onFailure {
                    withContext(Dispatchers.Main) {
                        FlightTicketExceptionBlock(this@FlightTicketLiveData, repository)()
                    }
                }
                // Runs after every branch.
                coroutineJob.complete()
            }
        }
    }
}
