/*
 * Marks the target as loading when a flight search starts.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.MutableLiveData
import com.cyrara.app.data.models.DataState

internal fun searchAsyncFlightLoading(target: MutableLiveData<DataState>) {
    target.value = DataState(isInProgress = true)
}
