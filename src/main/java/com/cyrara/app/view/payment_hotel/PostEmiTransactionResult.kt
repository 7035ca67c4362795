/*
 * Converts a finished EMI transaction response into one state and posts it to the EMI LiveData. A
 * body with status true yields its transaction result as data. Any other outcome yields an error
 * message.
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.TransactionResponse
import com.cyrara.app.data.models.responses.payment.TransactionResult
import com.cyrara.app.utils.SingleUseValue
import errors.ErrorParser
import retrofit2.Response

internal suspend fun postEmiTransactionResult(
    liveData: EmiTransactionLiveData,
    response: Response<TransactionResponse>,
    repository: PaymentRepository
) {
    val state = if (response.body()?.status == true) {
        DataState(
            data = SingleUseValue(response.body()?.transactionResult as TransactionResult)
        )
    } else {
        // The message in the body's error is used first. ErrorParser is used only when the body or
        // that message is null.
        val message: String = response.body()?.error?.message
            ?: ErrorParser.getErrorMessage(response, repository.errorHandler)
        DataState(error = SingleUseValue(message))
    }
    EmiTransactionLiveData.postState(liveData, state)
}
