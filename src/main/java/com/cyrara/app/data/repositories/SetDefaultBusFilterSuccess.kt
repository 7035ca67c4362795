/*
 * Publishes the response's result as single-use data. The caller must ensure the body is non-null
 * and that its result is a BusFilterResult; otherwise the !! or the cast throws.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.BusFilterResponse
import com.cyrara.app.data.models.responses.bus.BusFilterResult
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal suspend fun DefaultBusFilterLiveData.setDefaultBusFilterSuccess(response: Response<BusFilterResponse?>) {
    (response.body()!!.result as BusFilterResult).let {
        setState(DataState(data = SingleUseValue(it)))
    }
}
