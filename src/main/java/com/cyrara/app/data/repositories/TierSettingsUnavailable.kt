/*
 * Posts the error handler's message for code Int.MAX_VALUE as an error DataState, with no HTTP
 * status.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

internal suspend fun TierSettingsLiveData.showTierSettingsUnavailable(repository: LoyaltyProgramRepository) {
    setState(DataState(error = SingleUseValue(repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE))))
}
