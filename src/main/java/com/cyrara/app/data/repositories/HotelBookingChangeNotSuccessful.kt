package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.HotelBookingChangeResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

/**
 * Transforms an unsuccessful response to error state.
 *
 * @param response response from network call.
 * @param repository bookings repository.
 */
fun HotelBookingChangeLiveData.hotelBookingChangeNotSuccessful(response: Response<HotelBookingChangeResponse>, repository: MyBookingsRepository) {
    // The message comes from the response through the repository's errorHandler and is posted in a
    // new DataState built only from that error.
    HotelBookingChangeLiveData.setState(this, DataState(
        error = SingleUseValue(ErrorParser.getErrorMessage(response, repository.errorHandler))
    ))
}
