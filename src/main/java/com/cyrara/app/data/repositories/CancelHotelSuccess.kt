/*
 * Publishes the body of a hotel cancellation response as one-shot data in the state.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.HotelCancelResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun CancelHotelBookingLiveData.showHotelCancelSuccess(response: Response<HotelCancelResponse>) {
    // If the body is null, this cast throws instead of publishing anything.
    this@showHotelCancelSuccess.setState(DataState(data = SingleUseValue(response.body() as HotelCancelResponse)))
}
