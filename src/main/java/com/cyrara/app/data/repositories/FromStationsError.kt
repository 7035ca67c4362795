/*
 * Publishes an error state for a failed station request, and it prefers the error message in the
 * response body. When that is null, it falls back to ErrorParser's reading of the response.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.StationResponse
import com.cyrara.app.data.repositories.BusRepository.FromStationsLiveData
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun FromStationsLiveData.fromStationsError(
    response: Response<StationResponse>,
    repository: BusRepository
) {
    val message = response.body()?.error?.message
        ?: ErrorParser.parseError(response, repository.errorHandler)

    postState(DataState(error = SingleUseValue(message)))
}
