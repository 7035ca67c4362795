/*
 * Posts an error DataState whose text is only the HTTP status code of the flight ticket response,
 * so a 500 reply posts "500" and the body is not parsed.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.FlightTicketDownloadResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

class FlightTicketErrorBlock(
    private val liveData: FlightTicketLiveData,
    private val ticketResponse: Response<FlightTicketDownloadResponse>
) {

    operator fun invoke() {
        liveData.postState(
            DataState(
                error = SingleUseValue(ticketResponse.code().toString())
            )
        )
    }

}
