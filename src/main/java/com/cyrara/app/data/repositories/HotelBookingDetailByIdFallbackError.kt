/*
 * Publishes an error state for a response that was unsuccessful or had no body, taking the message
 * only from ErrorParser, since on these paths Retrofit gives no parsed body to read an error from.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.HotelBookingDetailByIdResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal class HotelBookingDetailByIdFallbackError(
    private val liveData: HotelBookingDetailByIdLiveData,
    private val apiResult: Response<HotelBookingDetailByIdResponse>,
    private val repository: MyBookingsRepository
) {

    suspend operator fun invoke() {
        liveData.publishState(
            DataState(
                error = SingleUseValue(ErrorParser.parseErrorMessage(apiResult, repository.errorHandler))
            )
        )
    }

}
