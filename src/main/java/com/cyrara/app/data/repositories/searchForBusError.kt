/*
 * Sets an error state on a bus search. ErrorParser builds the message from the Retrofit response
 * and the repository's error handler.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.BusSearchResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun searchForBusError(liveData: BusSearchLiveData, repository: BusRepository, response: Response<BusSearchResponse>) {
	liveData.state = DataState(
		error = SingleUseValue(ErrorParser.getErrorMessage(response, repository.errorHandler))
	)
}
