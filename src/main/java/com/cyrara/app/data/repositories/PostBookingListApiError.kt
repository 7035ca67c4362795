/*
 * Publishes an error state for a failed booking list response, preferring the message in the
 * response body and falling back to ErrorParser when the body or its message is absent.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.MyBookingListSearchResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun postBookingListApiError(
    liveData: MyBookingListLiveData,
    repository: MyBookingsRepository,
    response: Response<MyBookingListSearchResponse>
) {
    var errorMsg = response.body()?.error?.message
    if (errorMsg == null) errorMsg = ErrorParser.parseError(response, repository.errorHandler)
    val error = SingleUseValue(errorMsg)
    liveData.publishState(DataState(error = error))
}
