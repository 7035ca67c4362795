/*
 * Publishes an error state for a response that was unsuccessful or had no body, using the message
 * built by ErrorParser.parseError.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.TransactionResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal suspend fun publishBkashFailure(
    owner: BankTransferTransactionLiveData,
    repository: FlightRepository,
    response: Response<TransactionResponse>,
) {
    // The parser gets the whole response together with the repository's errorHandler to build that
    // message.
    owner.setStateValue(
        DataState(error = SingleUseValue(ErrorParser.parseError(response, repository.errorHandler))),
    )
}
