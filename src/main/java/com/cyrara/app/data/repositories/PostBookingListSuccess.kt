/*
 * Wraps the booking list result from a successful response in a SingleUseValue and publishes it as
 * the data state.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.MyBookingListSearchResponse
import com.cyrara.app.data.models.responses.booking.BookingListResult
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun postBookingListSuccess(
    liveData: MyBookingListLiveData,
    response: Response<MyBookingListSearchResponse>
) {
    // The cast requires both the body and its booking list result to be non-null.
    val data = SingleUseValue(response.body()?.bookingListResult as BookingListResult)
    liveData.publishState(DataState(data = data))
}
