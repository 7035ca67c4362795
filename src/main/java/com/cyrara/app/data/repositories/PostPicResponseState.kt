/*
 * Turns a PIC payment response into a single-use data or error state and sets it.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.PICPaymentResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun FlightRepositoryCreatePICPaymentLiveData.postPicResponseState(
    repository: FlightRepository,
    response: Response<PICPaymentResponse>,
) {
    // Unlike the EMI version, isSuccessful is not checked: any body with status true counts as
    // data, and the cast never meets null because a null body fails that check.
    val dataState =
        if (response.body()?.status == true) DataState(data = SingleUseValue(
            response.body() as PICPaymentResponse))
        else {
            val error = response.body()?.error?.message ?: ErrorParser.parseErrorMessage(response, repository.errorHandler)
            DataState(error = SingleUseValue(error)) }
    setState(dataState)
}
