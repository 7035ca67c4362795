/*
 * Turns an EMI transaction response into a single-use data or error state and sets it.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.TransactionResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun EmiTransactionLiveData.postEmiResponseState(
    repository: FlightRepository,
    response: Response<TransactionResponse>,
) {
    // The !! cannot meet null, since status == true needs a body; a successful response with
    // status false and no error message falls through to ErrorParser.
    val dataState =
        if (response.isSuccessful && response.body()?.status == true) DataState(data = SingleUseValue(
            response.body()!!))
        else {
            val error = response.body()?.error?.message ?: ErrorParser.parseErrorMessage(response, repository.errorHandler)
            DataState(error = SingleUseValue(error)) }
    setState(dataState)
}
