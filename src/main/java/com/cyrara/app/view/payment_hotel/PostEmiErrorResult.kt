/*
 * Posts an error state for an EMI transaction whose message ErrorParser builds from the failed
 * response and the repository's error handler.
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.TransactionResponse
import com.cyrara.app.utils.SingleUseValue
import errors.ErrorParser
import retrofit2.Response

internal suspend fun postEmiErrorResult(
    liveData: EmiTransactionLiveData,
    repository: PaymentRepository,
    response: Response<TransactionResponse>
) {
    val message: String = ErrorParser.getErrorMessage(response, repository.errorHandler)
    EmiTransactionLiveData.postState(
        liveData,
        DataState(error = SingleUseValue(message))
    )
}
