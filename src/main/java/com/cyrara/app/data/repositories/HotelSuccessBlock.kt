/*
 * Publishes the hotel booking result as DataState data wrapped in SingleUseValue.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.HotelBookingDetailsResponse
import com.cyrara.app.data.models.responses.my_bookings.HotelBookingDetailsResult
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal class HotelSuccessBlock(
    private val liveData: HotelBookingDetailsLiveData,
    private val response: Response<HotelBookingDetailsResponse>
) {
    operator fun invoke() {
        // If the body or its result is null, or the result has another type, this cast throws
        // instead of publishing.
        val result = response.body()?.result as HotelBookingDetailsResult
        liveData.publishState(
            DataState(
                data = SingleUseValue(result)
            )
        )
    }
}
