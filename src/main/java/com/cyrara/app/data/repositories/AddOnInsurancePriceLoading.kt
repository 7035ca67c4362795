/*
 * Marks a DataState LiveData as loading by posting an in-progress state.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.MutableLiveData
import com.cyrara.app.data.models.DataState

internal suspend fun MutableLiveData<DataState>.setLoadingState() {
    value = DataState(isInProgress = true)
}
