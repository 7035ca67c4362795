/*
 * Publishes a DataState that only marks the booking details as in progress.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

internal fun BookingDetailsLiveData.emitLoading() {
    emitState(DataState(isInProgress = true))
}
