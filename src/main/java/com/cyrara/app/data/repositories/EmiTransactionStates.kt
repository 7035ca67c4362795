/*
 * Extension functions on FlightRepository that write EMI transaction states (loading, result, and
 * error) into a caller-supplied MutableLiveData. Each one assigns value directly, so callers must
 * invoke them on the main thread.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.MutableLiveData
import errors.ErrorParser
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.TransactionResponse
import com.cyrara.app.data.models.responses.payment.TransactionResult
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun FlightRepository.emiLoadingState(
    liveData: MutableLiveData<DataState>,
) {
    liveData.value = DataState(isInProgress = true)
}

internal fun FlightRepository.emiSuccessState(
    liveData: MutableLiveData<DataState>,
    res: Response<TransactionResponse>,
) {
    // A body whose status is true must carry a transactionResult; if it is null, the non-null cast
    // throws.
    liveData.value = if (res.body()?.status == true) {
        DataState(
            data = SingleUseValue(
                res.body()?.transactionResult as TransactionResult
            )
        )
    } else {
        // The message in the body's error is preferred, and ErrorParser is used only when the
        // body, its error or the message is null.
        val errMsg = res.body()?.error?.message ?: ErrorParser.parseError(res, errorHandler)
        DataState(error = SingleUseValue(errMsg))
    }
}

internal fun FlightRepository.emiFailureState(
    liveData: MutableLiveData<DataState>,
    res: Response<TransactionResponse>,
) {
    // The response body is not inspected, and the message always comes from ErrorParser.
    liveData.value = DataState(error = SingleUseValue(ErrorParser.parseError(res, errorHandler)))
}

internal fun FlightRepository.emiErrorState(
    liveData: MutableLiveData<DataState>,
    error: Throwable,
) {
    // Thrown exceptions are converted into a complete DataState by the repository's errorHandler.
    liveData.value = (errorHandler.toDataState(error))
}
