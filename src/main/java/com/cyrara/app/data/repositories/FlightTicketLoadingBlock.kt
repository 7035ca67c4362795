package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

class FlightTicketLoadingBlock(private val liveData: FlightTicketLiveData) {

    /**
     * Posts a state that has only isInProgress set; the other fields keep their DataState defaults.
     */
    operator fun invoke() {
        liveData.postState(
            DataState(
                isInProgress = true
            )
        )
    }
}
