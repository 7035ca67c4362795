package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

/**
 * Marks a request as in progress, with no data or error.
 */
internal suspend fun SuspendingLiveData<DataState>.setLoadingState() {
    value = DataState(byAction = true)
}
