/*
 * Posts a bank-transfer response that came back as an error to the transfer LiveData. The state
 * carries a single-use error message, which ErrorParser builds from the Retrofit response using
 * the repository's error handler.
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.TransactionResponse
import com.cyrara.app.utils.SingleUseValue
import errors.ErrorParser
import retrofit2.Response

internal fun postErrorState(
        bankTransfer: BankTransferTransactionLiveData,
        repository: PaymentRepository,
        it: Response<TransactionResponse>
    ) {
        BankTransferTransactionLiveData.postState(bankTransfer, 
            DataState(
                error = SingleUseValue(
                    ErrorParser.getErrorMessage(
                        it,
                        repository.errorHandler
                    )
                )
            )
        )
    }
