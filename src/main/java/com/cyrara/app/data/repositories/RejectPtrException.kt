/*
 * Publishes an error state when a reject call has no response to parse, using the handler's
 * message for status code Integer.MAX_VALUE.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

//function to indicate reject exception
internal fun RejectPtrLiveData.publishRejectException(
    repository: MyBookingsRepository
) {
    val message = repository.errorHandler.getHttpErrorMessage(statusCode = Integer.MAX_VALUE)
    publishState(DataState(error = SingleUseValue(message)))
}
