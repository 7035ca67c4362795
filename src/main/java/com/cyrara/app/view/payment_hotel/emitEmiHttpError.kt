/*
 * Publishes an unsuccessful EMI option response as a non-loading DataState whose single-use error
 * text comes from ErrorParser, which is given the whole response and the repository's error
 * handler.
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.EmiOptionResponse
import com.cyrara.app.utils.SingleUseValue
import errors.ErrorParser
import retrofit2.Response

fun EmiOptionListLiveData.emitEmiHttpError(response: Response<EmiOptionResponse>) {
    dispatchState(
        DataState(
            false,
            null,
            SingleUseValue(
                ErrorParser
                    .parseError(
                        response = response,
                        errorHandler = repository.errorHandler
                    )
            )
        )
    )
}
