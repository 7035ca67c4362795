/*
 * Publishes an in-progress state with no data and no error.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

internal suspend fun DefaultBusFilterLiveData.setDefaultBusFilterLoading() {
    setState(DataState(isInProgress = true))
}
