package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.Event

class FlightTicketExceptionBlock(
    private val liveData: DownloadFlightTicketLiveData,
    private val repository: MyBookingsRepository
) {

    operator fun invoke() {
        // Thrown failures have no HTTP code, so Int.MAX_VALUE is passed to get the handler's
        // message for that case.
        val message = Event(repository.errorHandler.getErrorMessage(Int.MAX_VALUE))
        DownloadFlightTicketLiveData.postState(
            liveData = liveData,
            state = DataState(
                error = message
            )
        )
    }

}
