/*
 * Makes a flight booking request when this LiveData gets an active observer, and publishes
 * progress, the booking result or an error as DataState values. Each value is set on the main
 * thread through withContext, and the network call runs in a scope parented by the repository's
 * job. The repository's job is completed once a result or error has been set.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.flight.FlightBookingBody
import com.cyrara.app.data.models.responses.flight.FlightBookingResult
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FlightBookingLiveData(private val repository: FlightRepository, private val flightBookingBody: FlightBookingBody) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        // When the repository has no job, no request is made and no value is set.
        repository.job?.let { job ->
            CoroutineScope(job).launch {
                runCatching {
                    withContext(Dispatchers.Main) {
                        value = DataState(isInProgress = true)
                    }

                    repository.apiServices.bookFlight(PrefManager.authHeader, flightBookingBody.toRequestBody())
                }.onFailure {
                    withContext(Dispatchers.Main) {
                        value = repository.errorHandler.toDataState(it)
                    }
                }.onSuccess {

                    // A successful HTTP code with a null body also goes to the else branch and is
                    // parsed as an error.
                    if (it.isSuccessful && it.body() != null) {
                        withContext(Dispatchers.Main) {
                            it.body()?.let { data ->
                                if (data.status == true)
                                    value = DataState(data = SingleUseValue(data.flightBookingResult as FlightBookingResult))
                                else {
                                    // Only the message "User is not verified." (any letter case)
                                    // is passed on as it is. Any other failed status shows the
                                    // HTTP code as text, for example "200".
                                    value = DataState(error = SingleUseValue(if (data.error?.message.equals("User is not verified.", true)) data.error?.message else "${it.code()}"))
                                }
                            }
                        }
                    } else {

                        withContext(Dispatchers.Main) {
                            value = DataState(error = SingleUseValue(ErrorParser.parseErrorMessage(it, repository.errorHandler)))
                        }
                    }
                }
                job.complete()
            }
        }
    }
}
