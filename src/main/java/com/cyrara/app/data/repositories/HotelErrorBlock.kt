/*
 * Builds an error DataState for a hotel booking-details response. The message comes from
 * ErrorParser, using the response and the repository's error handler, and is wrapped in
 * SingleUseValue as the state's error.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.HotelBookingDetailsResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal class HotelErrorBlock(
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
