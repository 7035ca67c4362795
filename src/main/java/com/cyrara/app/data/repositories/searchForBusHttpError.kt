/*
 * Sets the error of a failed bus search to the bare HTTP status code as text. For example, a 404
 * response gives "404".
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.BusSearchResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun searchForBusHttpError(liveData: BusSearchLiveData, response: Response<BusSearchResponse>) {
	liveData.state = DataState(
		error = SingleUseValue(response.code().toString())
	)
}
