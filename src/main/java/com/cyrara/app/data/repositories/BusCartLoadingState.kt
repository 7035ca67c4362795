/*
 * Publishes an in-progress DataState on a BusCartLiveData.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

internal fun BusCartLiveData.showBusCartLoading() = setDataState(
    DataState(
        isInProgress = true
    )
)
