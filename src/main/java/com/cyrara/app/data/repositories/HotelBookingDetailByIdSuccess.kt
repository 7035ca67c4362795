/*
 * Publishes the booking-detail result as data after the caller has seen a successful response with
 * a body whose status is true.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.HotelBookingDetailByIdResponse
import com.cyrara.app.data.models.responses.my_bookings.HotelBookingDetailByIdResult
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal class HotelBookingDetailByIdSuccess(
    private val liveData: HotelBookingDetailByIdLiveData,
    private val apiResult: Response<HotelBookingDetailByIdResponse>
) {

    suspend operator fun invoke() {
        val data = apiResult.body()
        liveData.publishState(
            DataState(
                data = (SingleUseValue(data?.hotelBookingDetailResult as HotelBookingDetailByIdResult))
            )
        )
    }

}
