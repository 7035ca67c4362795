/*
 * Publishes an error DataState that uses no response. The message comes from the repository's
 * error handler for the code Int.MAX_VALUE.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

internal class HotelFailureBlock(
    private val liveData: HotelBookingDetailsLiveData,
    private val repository: MyBookingsRepository
) {
    operator fun invoke() {
        liveData.publishState(
            DataState(
                error = SingleUseValue(
                    repository.errorHandler.getErrorMessage(Int.MAX_VALUE)
                )
            )
        )
    }
}
