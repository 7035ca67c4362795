/*
 * Turns a rejected hotel cancellation response into a one-shot error state, preferring the message
 * in the body's error field and otherwise deriving one through ErrorParser.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.HotelCancelResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun CancelHotelBookingLiveData.showHotelCancelRejected(
    response: Response<HotelCancelResponse>, repository: MyBookingsRepository){
    val liveData =
        response.body()
    // If the body is missing, or it has no error message, the parser builds the message from the
    // raw response.
    val errorMessage = liveData?.error?.message
        ?: ErrorParser.parseError(response, repository.errorHandler)
    this@showHotelCancelRejected.setState(DataState(error = SingleUseValue(errorMessage)))
}
