package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.FlightTicketDownloadResponse
import com.cyrara.app.utils.Event
import retrofit2.Response

class FlightTicketErrorBlock(
    private val liveData: DownloadFlightTicketLiveData,
    private val ticketResponse: Response<FlightTicketDownloadResponse>
) {

    /**
     * Non-2xx or bodiless responses report only the HTTP code as text, for example 404 becomes
     * "404".
     */
    operator fun invoke() {
        DownloadFlightTicketLiveData.postState(
            liveData = liveData,
            state = DataState(
                error = Event(ticketResponse.code().toString())
            )
        )
    }

}
