/*
 * Turns a booking response body into the DataState published by BookHotelLiveData. A status of
 * true publishes the result as a HotelBookingResult; false or null publishes an error.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.HotelBookingResponse
import com.cyrara.app.data.models.responses.hotel.detail.HotelBookingResult
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun BookHotelLiveData.publishResponse(
    responseBody: HotelBookingResponse,
    response: Response<HotelBookingResponse>
) {
    publishState(
        with(responseBody) {
            if (status == true) {
                // The non-null cast throws if result is null or of another type.
                DataState(
                    data = SingleUseValue(result as HotelBookingResult)
                )
            } else {
                DataState(
                    error = SingleUseValue(
                        // Only the unverified-user message is shown as is; anything else shows the HTTP code
                        if (error?.message?.equals("User is not verified.", ignoreCase = true) == true) {
                            error?.message
                        } else {
                            // For example, a 200 response with status false and any other message
                            // publishes "200".
                            response.code().toString()
                        }
                    )
                )
            }
        }
    )
}
