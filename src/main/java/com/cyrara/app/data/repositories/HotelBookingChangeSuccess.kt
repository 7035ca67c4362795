package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.HotelBookingChangeResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

/**
 * Transforms response state to success state.
 *
 * @param response response from network call.
 */
fun HotelBookingChangeLiveData.hotelBookingChangeSuccess(response: Response<HotelBookingChangeResponse>) {
    // Needs a non-null body whose result is a String; otherwise the cast throws.
    HotelBookingChangeLiveData.setState(this, DataState(data = SingleUseValue(response.body()?.result as String)))
}
