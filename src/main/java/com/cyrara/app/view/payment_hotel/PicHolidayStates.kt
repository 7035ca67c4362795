/*
 * Builds the DataState values that PicHolidayLiveData shows for a holiday request: loading,
 * success, an error response or a failed call. Each helper goes through the private emitState,
 * which hands the state to the LiveData's postState.
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.PayInCashHolidayResponse
import com.cyrara.app.data.models.responses.payment.PICHolidayResult
import com.cyrara.app.utils.SingleUseValue
import com.google.gson.Gson
import errors.ErrorParser
import retrofit2.Response

private fun PicHolidayLiveData.emitState(dataState: DataState) {
    postState(dataState)
}

internal fun postHolidayLoading(liveData: PicHolidayLiveData) {
    liveData.emitState(DataState(isInProgress = true))
}

internal fun postHolidaySuccess(liveData: PicHolidayLiveData, response: Response<PayInCashHolidayResponse>) {
    // The body must be non-null or !! throws. A list result is posted as an empty
    // PICHolidayResult; the holiday object (a map to Gson's untyped result) is read as one.
    val nextState = if (response.body()!!.result is ArrayList<*>) {
        DataState(data = SingleUseValue(PICHolidayResult()))
    } else {
        // Converting through a JSON tree lets Gson map the untyped result onto the fields of
        // PICHolidayResult.
        DataState(data = SingleUseValue(Gson().fromJson(Gson().toJsonTree(response.body()!!.result), PICHolidayResult::class.java)))
    }
    liveData.emitState(nextState)
}

internal fun postHolidayResponse(
    liveData: PicHolidayLiveData,
    response: Response<PayInCashHolidayResponse>,
    repository: PaymentRepository
) {
    // Used when a response arrived but was not a success. The body's error message is used first,
    // and ErrorParser reads one from the response only when that is missing.
    liveData.emitState(
        DataState(
            error = SingleUseValue(
                response.body()?.error?.message ?: ErrorParser.parseErrorMessage(response, repository.errorHandler)
            )
        )
    )
}

/**
 * Used when there is no response at all, so the message comes from errorHandler alone.
 */
internal fun postHolidayFailure(liveData: PicHolidayLiveData, repository: PaymentRepository) {
    liveData.emitState(
        DataState(
            error = SingleUseValue(
                repository.errorHandler.getErrorMessage(Int.MAX_VALUE)
            )
        )
    )
}
