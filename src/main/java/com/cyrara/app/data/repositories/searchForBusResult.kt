/*
 * Sets a finished bus search's result on the state as single-use data.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.BusSearchResponse
import com.cyrara.app.data.models.responses.bus.BusSearchResult
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

/**
 * The response body and its result must both be non-null, or the cast to BusSearchResult throws.
 */
internal fun searchForBusResult(liveData: BusSearchLiveData, response: Response<BusSearchResponse>) {
	liveData.state = DataState(
		data = SingleUseValue(response.body()?.result as BusSearchResult)
	)
}
