/*
 * Posts the bus cancellation result from a response body as a data state.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.BusCancelResponse
import com.cyrara.app.data.models.responses.my_bookings.BusCancelResult
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun CheckBusBookingCancelableLiveData.handleBusCancelResult(
    response: Response<BusCancelResponse>
) {
    // The cast throws if the body or its busCancelResult is null, so callers must pass a response
    // that carries a result.
    val cancelResult = response.body()?.busCancelResult as BusCancelResult
    val dataState = DataState(
        data = SingleUseValue(
            cancelResult
        )
    )
    postState(dataState)
}
