package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

/**
 * Publishes an in-progress state for a hotel cancellation, carrying no data or error.
 */
internal fun CancelHotelBookingLiveData.showHotelCancelInProgress() {
    this@showHotelCancelInProgress.setState(DataState(isInProgress = true))
}
