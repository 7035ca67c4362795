/*
 * Maps the steps of creating a bank transfer transaction into DataState values: a loading flag,
 * the transaction result, or an error message.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.TransactionResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

class CreateBankTransferTransactionLiveData(
    private val repository: FlightRepository,
) : LiveData<DataState>() {

    private fun emitLoading() {
        value = DataState(isInProgress = true)
    }

    private fun emitResponse(response: Response<TransactionResponse>) {
        val body = response.body()
        // A body with status true gives data. A false or null status, or no body at all, gives an
        // error, and the body's own error message wins over the one parsed from the response.
        if (body?.status == true) {
            value = DataState(data = SingleUseValue(body.transactionResult!!))
        } else {
            val msg = body?.error?.message ?: ErrorParser.parseError(response, repository.errorHandler)
            value = DataState(error = SingleUseValue(msg))
        }
    }

    private fun emitError(response: Response<TransactionResponse>) {
        val msg = ErrorParser.parseError(response, repository.errorHandler)
        value = DataState(error = SingleUseValue(msg))
    }

    private fun emitException(e: Throwable) {
        value = repository.errorHandler.toDataState(e)
    }
}
