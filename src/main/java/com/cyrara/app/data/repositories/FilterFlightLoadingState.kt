package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

/**
 * Posts a DataState flagged as in progress to this LiveData's observers.
 */
suspend fun FilterFlightLiveData.filterFlightLoadingState() {
    postState(DataState(isInProgress = true))
}
