/*
 * Posts an error DataState whose message ErrorParser builds from the failed flight ticket
 * response, using the repository's errorHandler.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.FlightTicketDownloadResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

class FlightTicketErrorMessageBlock(
    private val liveData: FlightTicketLiveData,
    private val repository: MyBookingsRepository,
    private val ticketResponse: Response<FlightTicketDownloadResponse>
) {

    operator fun invoke() {
        // FlightTicketErrorBlock posts only the status code, but this block passes both the
        // response and the handler to the parser.
        val errorMessage = ErrorParser.parseError(response = ticketResponse, errorHandler = repository.errorHandler)
        liveData.postState(
            DataState(
                error = SingleUseValue(errorMessage)
            )
        )
    }

}
