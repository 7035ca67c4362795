/*
 * Sets a single-use error state on the PIC payment LiveData, with the message that ErrorParser
 * takes from the response and the repository's errorHandler.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.PICPaymentResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun FlightRepositoryCreatePICPaymentLiveData.postPicFailureState(
    repository: FlightRepository,
    response: Response<PICPaymentResponse>,
) {
    val error = ErrorParser.parseErrorMessage(response, repository.errorHandler)
    val dataState = DataState(error = SingleUseValue(error))
    setState(dataState)
}
