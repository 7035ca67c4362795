/*
 * Posts an error DataState for a flight ticket call that threw. There is no HTTP response here, so
 * the text comes from the repository's errorHandler with Int.MAX_VALUE passed as the code.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

class FlightTicketExceptionBlock(
    private val liveData: FlightTicketLiveData,
    private val repository: MyBookingsRepository
) {

    operator fun invoke() {
        val message = SingleUseValue(repository.errorHandler.getErrorMessage(Int.MAX_VALUE))
        liveData.postState(
            DataState(
                error = message
            )
        )
    }

}
