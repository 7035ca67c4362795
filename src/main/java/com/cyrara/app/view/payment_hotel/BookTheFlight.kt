package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.bodies.flight.FlightBookingBody
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Books the flight in a new coroutine and completes job after the response has been handled, or
 * completes it exceptionally with the error when the setup or the request fails.
 */
internal fun CoroutineScope.bookTheFlight(
    job: CompletableJob,
    repository: PaymentRepository,
    body: FlightBookingBody
) {
    launch {
        // A throw from setup or from the request is caught here and goes to onFailure, which ends
        // job with it as the cause, so its owner sees the failure.
        runCatching {
            withContext(Dispatchers.Main) {
                bookTheFlightSetup()
            }
            val authorization = PrefManager.getAuthHeader()
            repository.apiServices.bookFlight(
                authorization, body.toRequestBody()
            )
        }.onFailure {
            job.completeExceptionally(it)
        }.onSuccess { response ->
            when {
                // A successful status with a null body takes the failure path.
                response.isSuccessful && response.body() != null -> {
                    withContext(Dispatchers.Main) {
                        handleBookingResponse(response.body()!!, repository, response)
                    }
                }
                else -> {
                    withContext(Dispatchers.Main) {
                        handleBookingFailure(repository, response)
                    }
                }
            }
        }
        job.complete()
    }
}
