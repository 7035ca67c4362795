/*
 * Posts a data DataState that carries the result field of the flight ticket response body.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.FlightTicketDownloadResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

class FlightTicketSuccessBlock(
    private val liveData: FlightTicketLiveData,
    private val ticketResponse: Response<FlightTicketDownloadResponse>
) {

    operator fun invoke() {
        // The cast needs a non-null String result; any other value throws here, before postState
        // runs.
        val data = ticketResponse.body()?.result as String
        liveData.postState(
            DataState(
                data = SingleUseValue(data)
            )
        )
    }

}
