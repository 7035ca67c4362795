package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

/**
 * Transforms a failed network call to a generic error state.
 *
 * @param repository bookings repository.
 */
fun HotelBookingChangeLiveData.hotelBookingChangeMissingError(repository: MyBookingsRepository) {
    // There is no response here, so Integer.MAX_VALUE is passed, a value outside the three-digit
    // HTTP status range.
    HotelBookingChangeLiveData.setState(this, DataState(
        error = SingleUseValue(repository.errorHandler.getHttpErrorMessage(Integer.MAX_VALUE))
    ))
}
