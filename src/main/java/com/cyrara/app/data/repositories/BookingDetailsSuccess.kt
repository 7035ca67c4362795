/*
 * Publishes the booking-detail result from the response body as a data state. A null body or
 * result makes the non-null cast throw, so callers need a populated body.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.BookingDetailByIdResponse
import com.cyrara.app.data.models.responses.my_bookings.BookingDetailByIdResult
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun BookingDetailsLiveData.emitSuccess(response: Response<BookingDetailByIdResponse>) {
    emitState(
        DataState(
            data = SingleUseValue(response.body()?.bookingDetailByIdResult as BookingDetailByIdResult)
        )
    )
}
