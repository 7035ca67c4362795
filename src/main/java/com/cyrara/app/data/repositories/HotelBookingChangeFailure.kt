/*
 * Puts a HotelBookingChangeLiveData into an error state when a booking change fails. ErrorParser
 * builds the message from the failed Retrofit response and the repository's errorHandler, and the
 * message is wrapped so it is consumed once.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.HotelBookingChangeResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

/**
 * Transforms response, error state.
 *
 * @param response response from network call.
 */
fun HotelBookingChangeLiveData.hotelBookingChangeFailure(response: Response<HotelBookingChangeResponse>, repository: MyBookingsRepository) {
    HotelBookingChangeLiveData.setState(this, DataState(
        error = SingleUseValue(ErrorParser.getErrorMessage(response, repository.errorHandler))
    ))
}
