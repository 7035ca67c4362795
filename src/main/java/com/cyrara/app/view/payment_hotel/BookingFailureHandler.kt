/*
 * Handles a flight booking reply that was unsuccessful or had no body, looking up an HTTP error
 * message from its status code.
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.responses.FlightBookingResponse
import retrofit2.Response

internal inline fun handleBookingFailure(
    repository: PaymentRepository,
    response: Response<FlightBookingResponse>
) {
    repository.errorHandler.getHttpErrorMessage(response.code())
    // Initializes the state holder, then always fails
    PaymentStateLiveData.DEFAULT_STATE
    throw NullPointerException()
}
