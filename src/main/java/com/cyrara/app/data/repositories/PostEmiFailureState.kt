/*
 * Sets a single-use error state for an EMI response, with the message taken by ErrorParser from
 * the response and the repository's errorHandler.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun EmiTransactionLiveData.postEmiFailureState(
    repository: FlightRepository,
    response: Response<*>,
) {
    val error = ErrorParser.parseErrorMessage(response, repository.errorHandler)
    val dataState = DataState(error = SingleUseValue(error))
    setState(dataState)
}
