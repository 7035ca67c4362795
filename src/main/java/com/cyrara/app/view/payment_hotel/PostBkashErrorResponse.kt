/*
 * Posts a non-loading DataState whose error, wrapped in SingleUseValue, is the message ErrorParser
 * draws from an unsuccessful Bkash transaction response using the repository's errorHandler.
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.TransactionResponse
import com.cyrara.app.utils.SingleUseValue
import errors.ErrorParser
import retrofit2.Response

internal fun BkashTransactionLiveData.postBkashErrorResponse(repository: PaymentRepository, response: Response<TransactionResponse>) {
    BkashTransactionLiveData.postState(
        this,
        DataState(
            false,
            error = SingleUseValue(
                ErrorParser.parseErrorMessage(response, repository.errorHandler)
            )
        )
    )
}
