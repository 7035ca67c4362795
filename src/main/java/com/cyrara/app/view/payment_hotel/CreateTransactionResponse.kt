/*
 * Turns a transaction response into either a data state or an error state and publishes it on the
 * main thread. The body's status flag decides which one, so a 2xx response whose status is false
 * still becomes an error.
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.TransactionResponse
import com.cyrara.app.data.models.responses.payment.TransactionResult
import com.cyrara.app.utils.SingleUseValue
import errors.ErrorParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

suspend fun CreateTransactionLiveData.createTransactionResponse(
    repository: PaymentRepository,
    response: Response<TransactionResponse>
) {
    return withContext(Dispatchers.Main) {
        val state = when {
            // The body's status flag decides the outcome, not the HTTP status alone.
            response.body()?.status == true -> {
                val data = response.body()?.transactionResult as TransactionResult
                DataState(data = SingleUseValue(data))
            }
            else -> {
                // The body's own error message is used first. With no body, or no message in it,
                // ErrorParser builds one from the response and error handler. For example, a 400
                // with an empty body takes the parser path.
                val errorResponse = response.body()
                DataState(
                    error = SingleUseValue(
                        errorResponse?.error?.message
                            ?: ErrorParser.getErrorMessage(response, repository.errorHandler)
                    )
                )
            }
        }
        // Exactly one state is published per response.
        setState(state)
    }
}
