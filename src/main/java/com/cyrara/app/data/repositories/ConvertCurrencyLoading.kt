/*
 * Sets the conversion LiveData to an in-progress state.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

internal fun ConvertCurrencyLiveData.emitLoading() {
    setState(DataState(isInProgress = true))
}
