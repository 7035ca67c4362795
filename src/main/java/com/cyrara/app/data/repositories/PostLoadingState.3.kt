package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

/**
 * Marks the search as running, with no data or error attached.
 */
suspend fun SearchHotelLiveData.postLoadingState() {
    setState(DataState(isInProgress = true))
}
