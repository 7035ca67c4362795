/*
 * Publishes an error state for a response whose body reported a non-true status, preferring the
 * message inside the body over one parsed by ErrorParser with the repository's error handler.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.HotelBookingDetailByIdResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal class HotelBookingDetailByIdErrorMessage(
    private val liveData: HotelBookingDetailByIdLiveData,
    private val apiResult: Response<HotelBookingDetailByIdResponse>,
    private val repository: MyBookingsRepository
) {

    suspend operator fun invoke() {
        // api error message, else the parsed error body
        val apiError = apiResult.body()?.error?.message
            ?: ErrorParser.parseErrorMessage(apiResult, repository.errorHandler)
        // Must run on the main thread, because publishState sets the LiveData value directly.
        liveData.publishState(
            DataState(
                error = SingleUseValue(apiError)
            )
        )
    }

}
