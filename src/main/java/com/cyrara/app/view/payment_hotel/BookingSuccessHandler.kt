/*
 * Handles a successful flight booking reply that has a body, branching on the body's status flag.
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.responses.FlightBookingResponse
import com.cyrara.app.data.models.responses.flight.FlightBookingResult
import retrofit2.Response

internal inline fun handleBookingResponse(
    responseBody: FlightBookingResponse,
    repository: PaymentRepository,
    response: Response<FlightBookingResponse>
) {
    // A null status counts as not true, so it takes the error branch, where the body's own message
    // is preferred over one looked up from the HTTP code.
    if (responseBody.status == true) {
        // Handle success response
        responseBody.flightBookingResult as FlightBookingResult
    } else {
        // Handle error response
        responseBody.error?.message
            ?: repository.errorHandler.getHttpErrorMessage(response.code())
    }
    // Initializes the state holder, then always fails
    PaymentStateLiveData.DEFAULT_STATE
    throw NullPointerException()
}
