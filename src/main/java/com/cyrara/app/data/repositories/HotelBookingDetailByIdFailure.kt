/*
 * Publishes an error state when the request threw instead of returning a response, taking the
 * message from the error handler given Int.MAX_VALUE, since no server status exists here.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

internal class HotelBookingDetailByIdFailure(
    private val liveData: HotelBookingDetailByIdLiveData,
    private val repository: MyBookingsRepository
) {

    suspend operator fun invoke() {
        liveData.publishState(
            DataState(
                error = SingleUseValue(repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE))
            )
        )
    }

}
