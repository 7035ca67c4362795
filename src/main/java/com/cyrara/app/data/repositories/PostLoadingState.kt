package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

/**
 * PostLoadingState: Helper function to set the loading state of the LiveData.
 *
 * @param state The LiveData to be set to loading.
 */
fun postLoadingState(state: DiscountListLiveData) {
    // Loading carries only the in-progress flag, with neither data nor error.
    DiscountListLiveData.run { state.postState(DataState(isInProgress = true)) }
}

/**
 * Marks the request as in flight before any result arrives.
 */
suspend fun GetAddOnInsurancePrice.postLoadingState() {
    postState(DataState(isInProgress = true))
}

/**
 * Marks the search as running, with no data or error attached.
 */
suspend fun HotelSearchLiveData.postLoadingState() {
    setState(DataState(isInProgress = true))
}