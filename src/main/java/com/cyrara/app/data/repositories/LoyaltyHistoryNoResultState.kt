/*
 * On post, publishes a loyalty-history error for a request that gave no usable result, taking the
 * message from the repository's error handler.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

class LoyaltyHistoryNoResultState(
    private val historyLiveData: LoyaltyHistoryLiveData,
    private val repository: LoyaltyProgramRepository
) {
    fun post() {
        historyLiveData.setState(
            DataState(
                error = SingleUseValue(
                    repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE)
                )
            )
        )
    }
}
