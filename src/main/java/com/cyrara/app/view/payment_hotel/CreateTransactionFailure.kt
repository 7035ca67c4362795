/*
 * Publishes an error state on the main thread for an unsuccessful transaction response. The
 * message comes from ErrorParser, using the response and the repository's error handler. Because
 * it switches to Main itself, it can be called from a background coroutine.
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.TransactionResponse
import com.cyrara.app.utils.SingleUseValue
import errors.ErrorParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

suspend fun CreateTransactionLiveData.createTransactionFailure(
    repository: PaymentRepository,
    response: Response<TransactionResponse>
) {
    return withContext(Dispatchers.Main) {
        val handler = repository.errorHandler
        setState(DataState(error = SingleUseValue(ErrorParser.getErrorMessage(response, handler))))
    }
}
