/*
 * Marks the bus ticket LiveData as loading; call it on the main thread only.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

fun showBusTicketInProgress(liveData: DownloadBusTicketLiveData) {
    liveData.value = DataState(isInProgress = true)
}
