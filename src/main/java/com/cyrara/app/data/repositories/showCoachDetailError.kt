/*
 * Publishes an error state on CoachDetailLiveData, taking the message from the response body's
 * error when present and otherwise from ErrorParser using the repository's error handler.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.CoachDetailResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal suspend fun CoachDetailLiveData.showCoachDetailError(
    coachResponse: Response<CoachDetailResponse>,
    repository: BusRepository
) {
    setDataState(
        DataState(
            error = SingleUseValue(
                coachResponse.body()?.error?.message
                    ?: ErrorParser.parseError(coachResponse, repository.errorHandler)
            )
        )
    )
}
