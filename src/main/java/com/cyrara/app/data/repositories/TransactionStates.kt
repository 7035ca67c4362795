/*
 * Turns each stage of a transaction request into a DataState and posts it through
 * CreateTransactionLiveData's postState. Loading is a DataState flagged true. A successful body
 * yields its TransactionResult in a SingleUseValue, and error paths wrap a message or let the
 * repository's errorHandler build the state.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.TransactionResponse
import com.cyrara.app.data.models.responses.payment.TransactionResult
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun showTransactionInProgress(
    transactionLiveData: CreateTransactionLiveData,
) {
    CreateTransactionLiveData.postState(transactionLiveData, 
        DataState(true)
    )
}

internal fun postTransactionResponse(
    transactionLiveData: CreateTransactionLiveData,
    repository: FlightRepository,
    response: Response<TransactionResponse>
) {
    val transactionResponse = response.body()
    // status is nullable, so only an explicit true counts as success; false or null falls to the
    // error branch.
    val dataState = if (transactionResponse != null && transactionResponse.status == true) {
        DataState(data = SingleUseValue(transactionResponse.transactionResult as TransactionResult))
    } else {
        // The server's own error message wins, and ErrorParser reads the raw response only when
        // the body or message is missing.
        val error = transactionResponse?.error?.message
            ?: ErrorParser.parseError(response, repository.errorHandler)
        DataState(error = SingleUseValue(error))
    }
    CreateTransactionLiveData.postState(transactionLiveData, dataState)
}

internal fun postTransactionError(
    transactionLiveData: CreateTransactionLiveData,
    repository: FlightRepository,
    response: Response<TransactionResponse>
) {
    // Unlike postTransactionResponse, any body is ignored and the message always comes from
    // ErrorParser.
    val error = ErrorParser.parseError(response, repository.errorHandler)
    CreateTransactionLiveData.postState(transactionLiveData, 
        DataState(error = SingleUseValue(error))
    )
}

internal fun postTransactionFailure(
    transactionLiveData: CreateTransactionLiveData,
    repository: FlightRepository,
    cause: Throwable
) {
    // Thrown causes, not HTTP responses, arrive here, and errorHandler maps them to a complete
    // DataState.
    CreateTransactionLiveData.postState(transactionLiveData, 
        repository.errorHandler.toDataState(cause)
    )
}
