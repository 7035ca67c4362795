/*
 * Turns a Bkash transaction response into a DataState, carrying the transaction result when the
 * body reports status true and an error message otherwise.
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.TransactionResponse
import com.cyrara.app.data.models.responses.payment.TransactionResult
import com.cyrara.app.utils.SingleUseValue
import errors.ErrorParser
import retrofit2.Response

internal fun BkashTransactionLiveData.postBkashResponse(repository: PaymentRepository, response: Response<TransactionResponse>) {
    // A null body, or a status of false or null, takes the elvis branch. There the body's own
    // error message is used first, and ErrorParser only when that message is null.
    response.body()?.takeIf { it.status == true }?.also {
        BkashTransactionLiveData.postState(this, DataState(false, SingleUseValue(it.transactionResult as TransactionResult)))
    } ?: BkashTransactionLiveData.postState(
        this,
        DataState(
            false, error = SingleUseValue(
                response.body()?.error?.message ?: ErrorParser.parseErrorMessage(
                    response, repository.errorHandler
                )
            )
        )
    )
}
