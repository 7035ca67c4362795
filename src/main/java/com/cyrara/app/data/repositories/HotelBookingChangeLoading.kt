package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

/**
 * Transforms current state to loading state.
 */
fun HotelBookingChangeLiveData.hotelBookingChangeLoading() {
    // Builds a new DataState rather than copying the current one.
    HotelBookingChangeLiveData.setState(this, DataState(isInProgress = true))
}
