/*
 * Publishes an error state on a RejectPtrLiveData by turning an unsuccessful reject response into
 * a message through ErrorParser and the repository's error handler.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.PtrConfirmRejectResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

//function to indicate reject Error
internal fun RejectPtrLiveData.publishRejectError(
    repository: MyBookingsRepository,
    response: Response<PtrConfirmRejectResponse>
) {
    val message = ErrorParser.parseError(response, repository.errorHandler)
    publishState(DataState(error = SingleUseValue(message)))
}
