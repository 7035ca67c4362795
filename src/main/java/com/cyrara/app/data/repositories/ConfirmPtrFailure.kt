/*
 * Reports a failed confirmPtr call by turning its HTTP response into an error state.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.PtrConfirmRejectResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

suspend fun confirmPtrFailure(
    liveData: ConfirmPtrLiveData,
    repository: MyBookingsRepository,
    response: Response<PtrConfirmRejectResponse?>
) {
    // The message comes from ErrorParser using the repository's errorHandler, wrapped in
    // SingleUseValue.
    liveData.applyState(
        DataState(
            error = SingleUseValue(
                ErrorParser.getErrorMessage(
                    response,
                    repository.errorHandler
                )
            )
        )
    )
}
