/*
 * Publishes a finished DataState carrying the bus cart result from a response.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.BusCartResponse
import com.cyrara.app.data.models.responses.bus.BusCartResult
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

/**
 * Requires a non-null body whose result is a BusCartResult, otherwise the !! or the cast throws.
 */
internal fun BusCartLiveData.showBusCartResult(response: Response<BusCartResponse>) =
    (response.body()!!.result as BusCartResult).let { result ->
        setDataState(
            DataState(
                isInProgress = false,
                data = SingleUseValue(result)
            )
        )
    }
