/*
 * Turns a failed convenience-charge response into a message via ErrorParser and the repository's
 * error handler, then publishes it on the live data as a single-use error state.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.ConvenienceChargeBeforePaymentResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun showConvenienceChargeError(
    liveData: GetConvenienceChargeList,
    hotelRepository: HotelRepository,
    response: Response<ConvenienceChargeBeforePaymentResponse>
) {
    val errorMessage = ErrorParser.parseErrorMessage(
        response,
        hotelRepository.errorHandler
    )
    liveData.setState(DataState(error = SingleUseValue(errorMessage)))
}
