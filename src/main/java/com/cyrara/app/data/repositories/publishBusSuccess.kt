/*
 * Publishes a bus booking's detail result as single-use data.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.BusBookingDetailByIdResponse
import com.cyrara.app.data.models.responses.my_bookings.BusBookingDetailByIdResult
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun BusBookingDetailsLiveData.success(
    response: Response<BusBookingDetailByIdResponse>
) {
    // The cast throws when the body or its result is null, so this must only be called for a
    // response whose body holds a result.
    val data = (response.body()?.busBookingDetailResult as BusBookingDetailByIdResult)
        .run(::SingleUseValue)
    emitState(
        DataState(data = data)
    )
}
