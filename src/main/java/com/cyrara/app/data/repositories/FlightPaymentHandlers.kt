/*
 * Top-level helpers that turn each stage of a flight payment details request into a DataState and
 * push it through setState on the given FlightPaymentDetailsLiveData. Loading, exception,
 * parsed-body and unsuccessful-response cases each have their own helper. The error helpers hand
 * message building to the repository's errorHandler or to ErrorParser.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.FlightPaymentDetailsResponse
import com.cyrara.app.data.models.responses.payment.FlightPaymentDetailsData
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

/**
 * Handles loading state for flight payment
 */
fun showFlightPaymentLoading(liveData: FlightPaymentDetailsLiveData) {
    liveData.setState(DataState(isInProgress = true))
}

/**
 * Handles exception during flight payment
 */
fun handleFlightPaymentException(liveData: FlightPaymentDetailsLiveData, repository: FlightRepository, throwable: Throwable) {
    // The repository's errorHandler decides how the throwable maps to a DataState.
    liveData.setState(repository.errorHandler.toDataState(throwable))
}

/**
 * Handles body response for flight payment
 */
fun handleFlightPaymentBody(liveData: FlightPaymentDetailsLiveData, body: FlightPaymentDetailsResponse, response: Response<FlightPaymentDetailsResponse>) {
    liveData.setState(
        if (body.status == true) {
            DataState(data = SingleUseValue(body.flightPaymentDetailsData as FlightPaymentDetailsData))
        } else {
            DataState(
                error = SingleUseValue(
                    body.error?.message.takeIf { it?.equals("User is not verified.", true) == true } ?: "${response.code()}"
                )
            )
        }
    )
}

/**
 * Handles failure response for flight payment
 */
fun handleFlightPaymentFailure(liveData: FlightPaymentDetailsLiveData, repository: FlightRepository, response: Response<FlightPaymentDetailsResponse>) {
    // Used for responses without a usable body; ErrorParser builds the message from the raw
    // response.
    liveData.setState(
        DataState(
            error = SingleUseValue(
                ErrorParser.parseErrorMessage(
                    response,
                    repository.errorHandler
                )
            )
        )
    )
}
