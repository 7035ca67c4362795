/*
 * Publishes the in-progress state that marks a station request as started.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.repositories.BusRepository.FromStationsLiveData

internal fun FromStationsLiveData.fromStationsLoading() {
    postState(DataState(isInProgress = true))
}
