/*
 * Publishes an error state whose message always comes from ErrorParser applied to the response,
 * unlike postBookingListApiError, which first tries the body's own error message.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.MyBookingListSearchResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun postBookingListUnknownError(
    liveData: MyBookingListLiveData,
    repository: MyBookingsRepository,
    response: Response<MyBookingListSearchResponse>
) {
    val error = SingleUseValue(ErrorParser.parseError(response, repository.errorHandler))
    liveData.publishState(DataState(error = error))
}
