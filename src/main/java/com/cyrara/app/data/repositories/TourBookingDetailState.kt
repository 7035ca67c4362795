/*
 * Publishes a successful tour booking detail result to TourBookingDetailsLiveData as single-use
 * data.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.TourBookingDetailByIdResponse
import com.cyrara.app.data.models.responses.my_bookings.TourBookingDetailByIdResult
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun showTourBookingDetail(
    liveData: TourBookingDetailsLiveData,
    response: Response<TourBookingDetailByIdResponse>
) {
    val tourBookingDetailResult = response.body()
        ?.tourBookingDetailResult

    // The cast throws if the body or its tourBookingDetailResult is null, so callers must check
    // the body first.
    liveData.setDataState(
        DataState(data = SingleUseValue(tourBookingDetailResult as TourBookingDetailByIdResult))
    )
}
