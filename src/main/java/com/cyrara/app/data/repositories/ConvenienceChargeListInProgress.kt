/*
 * Publishes an in-progress DataState to a ConvenienceChargeLiveData through its dispatchState
 * method.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

internal fun convenienceChargeListInProgress(
    liveData: ConvenienceChargeLiveData
) {
    val state = DataState(
        isInProgress = true
    )
    liveData.dispatchState(state)
}
