/*
 * Publishes an in-progress state for bus booking details.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

internal fun BusBookingDetailsLiveData.loading() {
    emitState(
        DataState(isInProgress = true)
    )
}
