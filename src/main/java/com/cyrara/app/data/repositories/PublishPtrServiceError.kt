/*
 * Publishes a one-time error state for a failed PtrService response, using the message ErrorParser
 * builds from the response and the repository's error handler.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.PtrServiceResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal suspend fun PtrServiceLiveData.publishPtrServiceError(repository: MyBookingsRepository, apiResponse: Response<PtrServiceResponse>) {
    setDataState(
        DataState(
            error = SingleUseValue(
                ErrorParser.parseError(
                    apiResponse,
                    repository.errorHandler
                )
            )
        )
    )
}
