/*
 * Publishes a DataState with isInProgress set to true to the hotel booking-details LiveData.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

internal class HotelLoadingBlock(
    private val liveData: HotelBookingDetailsLiveData,
) {
    operator fun invoke() {
        liveData.publishState(
            DataState(isInProgress = true)
        )
    }
}
