/*
 * Publishes a hotel cancellation error state, taking the message from the body's error field when
 * it exists and otherwise from ErrorParser with the repository's error handler.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.HotelCancelResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun CancelHotelBookingLiveData.showHotelCancelFailed(
    response: Response<HotelCancelResponse>,
    repository: MyBookingsRepository
){
    val liveData =
        response.body()
    // A null body, error or message all fall through to the parser.
    val errorMessage = liveData?.error?.message
        ?: ErrorParser.parseError(response, repository.errorHandler)
    this@showHotelCancelFailed.setState(DataState(error = SingleUseValue(errorMessage)))
}
