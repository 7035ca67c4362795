/*
 * Handles a hotel booking-details response in the same way as HotelErrorBlock. ErrorParser turns
 * the response into a message with the repository's error handler, and the message is published as
 * a SingleUseValue error.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.HotelBookingDetailsResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal class HotelInvalidBlock(
    private val liveData: HotelBookingDetailsLiveData,
    private val repository: MyBookingsRepository,
    private val response: Response<HotelBookingDetailsResponse>
) {

    operator fun invoke() {
        val errorMessage =
            ErrorParser.parseErrorMessage(response, repository.errorHandler)
        liveData.publishState(
            DataState(
                error = SingleUseValue(errorMessage)
            )
        )
    }
}
