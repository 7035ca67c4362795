/*
 * Publishes the repository error handler's generic HTTP error message as a single-use error state
 * on CoachDetailLiveData.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

internal suspend fun CoachDetailLiveData.showCoachDetailFailure(repository: BusRepository) {
    setDataState(DataState(error = SingleUseValue(repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE))))
}
