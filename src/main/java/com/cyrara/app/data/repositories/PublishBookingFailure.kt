/*
 * Publishes a booking failure as an error holding only the response's HTTP status code as text,
 * such as "500".
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.HotelBookingResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun BookHotelLiveData.publishFailure(response: Response<HotelBookingResponse>) {
    publishState(
        DataState(
            error = SingleUseValue(response.code().toString())
        )
    )
}
