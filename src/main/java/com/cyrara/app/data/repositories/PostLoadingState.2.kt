package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

/**
 * Marks the request as in flight before any result arrives.
 */
suspend fun AddOnInsurancePriceLiveData.postLoadingState() {
    postState(DataState(isLoading = true))
}
