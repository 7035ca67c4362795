package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

/**
 * Emits a loading state that carries neither data nor error.
 */
internal fun convenienceChargeListInProgress(
    liveData: ConvenienceChargeListLiveData
) {
    val state = DataState(
        isInProgress = true
    )
    dispatchState(liveData, state)
}
