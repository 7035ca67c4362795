package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

/**
 * PostLoadingState: Helper function to set the loading state of the LiveData.
 *
 * @param state The LiveData to be set to loading.
 */
fun postLoadingState(state: DiscountListLiveData) {
    // Loading carries only the in-progress flag, with neither data nor error.
    DiscountListLiveData.postState(
        state, DataState(isInProgress = true)
    )
}
