package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

class FlightTicketLoadingBlock(private val liveData: DownloadFlightTicketLiveData) {

    /**
     * Posts a state that has only isLoading set; the other fields keep their DataState defaults.
     */
    operator fun invoke() {
        DownloadFlightTicketLiveData.postState(
            liveData = liveData,
            state = DataState(
                isLoading = true
            )
        )
    }
}
