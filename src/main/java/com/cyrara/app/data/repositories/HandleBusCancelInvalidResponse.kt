package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.BusCancelResponse
import com.cyrara.app.utils.SingleUseValue
import errors.ErrorParser
import retrofit2.Response

internal fun CancelBusBookingLiveData.handleBusCancelInvalidResponse(
    response: Response<BusCancelResponse>
) {
    // The message comes only from ErrorParser, ignoring any error field in the body.
    val errorMessage =
        ErrorParser.parse(response, repository.errorHandler)
    val dataState = DataState(error = SingleUseValue(errorMessage))
    dispatchState(dataState)
}
