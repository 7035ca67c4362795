/*
 * Delivers a successful confirmPtr response body as the state's data.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.PtrConfirmRejectResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

suspend fun confirmPtrSuccess(
    liveData: ConfirmPtrLiveData,
    response: Response<PtrConfirmRejectResponse?>
) {
    // The cast throws on a null body, so callers must pass responses that have one.
    liveData.applyState(
        DataState(
            data = SingleUseValue(response.body() as PtrConfirmRejectResponse)
        )
    )
}
