/*
 * Handles a response that reached the server: a body with status true posts its transaction
 * result, and any other body posts an error.
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.TransactionResponse
import com.cyrara.app.data.models.responses.payment.TransactionResult
import com.cyrara.app.utils.SingleUseValue
import errors.ErrorParser
import retrofit2.Response

internal fun postSuccessState(
        bankTransfer: BankTransferTransactionLiveData,
        repository: PaymentRepository,
        it: Response<TransactionResponse>
    ) {
        val dataState = if (it.body()?.status == true) {
            DataState(data = SingleUseValue(it.body()?.transactionResult as TransactionResult))
        } else {
            // The body's own error message wins; with no body or no message, the message is parsed
            // from the raw response.
            val transactionError = it.body()?.error?.message
            DataState(error = SingleUseValue(transactionError ?: ErrorParser.getErrorMessage(it, repository.errorHandler)))
        }
        BankTransferTransactionLiveData.postState(bankTransfer, dataState)
    }
