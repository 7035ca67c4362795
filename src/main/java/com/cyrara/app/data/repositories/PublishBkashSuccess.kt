/*
 * Handles a successful response with a body, publishing its transaction result when status is true
 * and an error state otherwise.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.TransactionResponse
import com.cyrara.app.utils.SingleUseValue
import com.cyrara.app.data.models.responses.payment.TransactionResult
import retrofit2.Response

internal suspend fun publishBkashSuccess(
    owner: BankTransferTransactionLiveData,
    repository: FlightRepository,
    response: Response<TransactionResponse>,
) {
    val body = response.body()
    // A null status, or a null body, fails this comparison with true and takes the error branch.
    val state: DataState = if (body?.status == true) {
        DataState(data = SingleUseValue(body.transactionResult as TransactionResult))
    } else {
        DataState(
            error = SingleUseValue(
                body?.error?.message ?: ErrorParser.parseError(response, repository.errorHandler),
            ),
        )
    }
    owner.setStateValue(state)
}
