/*
 * Publishes an error state for a request that threw before any response arrived, using the error
 * handler's message for the fixed code Int.MAX_VALUE.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

internal suspend fun DefaultBusFilterLiveData.setDefaultBusFilterFailure(repository: BusRepository) {
    setState(
        DataState(
            error = SingleUseValue(
                repository.errorHandler
                    .getHttpErrorMessage(Int.MAX_VALUE)
            )
        )
    )
}
